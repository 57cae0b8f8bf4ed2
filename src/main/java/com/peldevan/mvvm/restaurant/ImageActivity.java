/*
 * Shows the activity_image layout with a back image; a tap on it goes through onBackPressed, which
 * only defers to the default, so the tap acts like the system back key.
 */
package com.peldevan.mvvm.restaurant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldevan.R;

public class ImageActivity extends AppCompatActivity {

    ImageView imgViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        imgViewBack = (ImageView) findViewById(R.id.imgViewBack);

        imgViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
