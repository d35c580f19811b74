/*
 * Asks the platform ConnectivityManager whether an active network is connected. It also offers a
 * short toast and a modal dialog that callers can use to report that there is no connection.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Connection check and the two ways the screens tell that there is none.
 */
public class NetworkHelper {

    public Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

        // No active network means null, which counts as offline. A network that exists but is
        // still connecting also counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void showNoConnectionMessage() {
        Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * This takes an Activity because a dialog needs a window. The "OK" button has no listener, so
     * tapping it only dismisses the dialog.
     */
    public void showNoConnectionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No connection")
                .setMessage("No internet connection. Check your network and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
