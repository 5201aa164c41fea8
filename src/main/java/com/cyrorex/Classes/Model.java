package com.cyrorex.Classes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// A Qureka ad entry of the data file: an image and the link that a tap on it opens.
public class Model {
    private String qimg, qlink;

    public Model() {
    }

    public Model(String qimg, String qlink) {
        this.qimg = qimg;
        this.qlink = qlink;
    }

    public String getQimg() {
        return qimg;
    }

    public String getQlink() {
        return qlink;
    }

    // The screens pass the application context, which starts activities only in a new task.
    public void DisplayQuAd(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
