/*
 * Shows the activity_players layout and does nothing else: no data loading and no view bindings.
 */
package au.com.welvaro.kirra.Features;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import au.com.welvaro.kirra.R;

public class Players extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players);
    }
}
