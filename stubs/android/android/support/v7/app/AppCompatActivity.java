// Stand-in for appcompat's AppCompatActivity (android.support.v7.app), written for this app: a FragmentActivity; the app uses no action bar or theme delegate.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * No action bar or delegate, unlike appcompat's class.
 */
public class AppCompatActivity extends FragmentActivity {
}
