/*
 * Fullscreen closing screen where the OK image and the back key both call finishAffinity. This
 * finishes this activity and those below it in the same task; back first calls ExitHelper.onExit.
 */
package com.talbebex.makemyresume;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class ThankYouActivty extends AppCompatActivity {
    public ImageView okButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you_activty);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity ends the whole task stack, not just this screen.
                finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        ExitHelper.onExit();
        finishAffinity();
    }
}
