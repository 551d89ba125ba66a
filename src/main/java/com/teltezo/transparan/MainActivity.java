package com.teltezo.transparan;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: one button opens the wallpaper pager, the other the web page screen. Both
 * screens come back here from their Up button.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_wallpapers).setOnClickListener(
                v -> startActivity(new Intent(this, WallActivity.class)));
        findViewById(R.id.btn_web_page).setOnClickListener(
                v -> startActivity(new Intent(this, WaWarna.class)));
    }
}
