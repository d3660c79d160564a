/*
 * Minimal activity that only runs the default AppCompat creation and sets no content view.
 */
package org.prinoren.blocksbreaker2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
