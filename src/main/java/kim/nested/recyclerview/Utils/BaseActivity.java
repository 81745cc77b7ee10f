package kim.nested.recyclerview.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Base Activity for all activities
 * Provides DNS check and network monitoring
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected boolean isDnsBlocked = false;
    private Dialog dnsDialog;
    private ConnectivityManager.NetworkCallback networkCallback;
    private LinearLayout connectionStatusLayout;
    private TextView connectionStatusText;
    private boolean isConnectionStatusVisible = false;
    // Whether the last network state seen since this resume was online; onDnsCheckPassed runs when
    // it turns online, not again for the same connection.
    private boolean isOnline = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize MovieBoxApi with application context
        MovieBoxApi.init(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPrivateDns();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister network callback
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
        isOnline = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dnsDialog != null && dnsDialog.isShowing()) dnsDialog.dismiss();
    }

    /**
     * While private DNS is active, the Internet check never runs and onDnsCheckPassed is never
     * called.
     */
    private void checkPrivateDns() {
        if (NetworkUtils.isPrivateDnsActive(this)) {
            isDnsBlocked = true;
            // Only show dialog if not already showing
            if (dnsDialog == null || !dnsDialog.isShowing()) {
                dnsDialog = DialogUtils.showPrivateDnsDialog(this, () -> launchWirelessSettings());
            }
        } else {
            isDnsBlocked = false;
            if (dnsDialog != null && dnsDialog.isShowing()) dnsDialog.dismiss();
            // DNS passed, now check Internet
            checkInternet();
        }
    }

    private void checkInternet() {
        // If activity doesn't need Internet checks, skip them but allow loading
        if (!shouldCheckInternet()) {
            onDnsCheckPassed();
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Initial check
            handleNetworkState(NetworkUtils.isInternetAvailable(this));

            // Start listening for changes
            if (networkCallback == null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // Network callbacks arrive off the main thread, so the view updates are
                        // posted to the UI thread.
                        runOnUiThread(new ActivityTask(BaseActivity.this, (byte) 1));
                    }

                    @Override
                    public void onLost(Network network) {
                        runOnUiThread(new ActivityTask(BaseActivity.this, (byte) 0));
                    }
                };
                
                cm.registerDefaultNetworkCallback(networkCallback);
            }
        }
    }

    static void invokeOnLost(BaseActivity activity) {
        activity.handleNetworkState(false);
    }

    static void invokeOnAvailable(BaseActivity activity) {
        activity.handleNetworkState(true);
    }

    private void handleNetworkState(boolean hasInternet) {
        // Without a prior setContentView there is no banner. This early return also skips
        // onDnsCheckPassed.
        if (connectionStatusLayout == null) return;

        if (!hasInternet) {
            // No Internet - dark gray
            connectionStatusLayout.setBackgroundColor(0xFF333333);
            connectionStatusText.setText("No Connection");

            connectionStatusLayout.setVisibility(View.VISIBLE);
            isConnectionStatusVisible = true;
        } else {
            // Have Internet
            if (isConnectionStatusVisible) {
                // Only animate if we were previously offline
                connectionStatusLayout.setBackgroundColor(0xFF4CAF50); // Green
                connectionStatusText.setText("Back Online");

                // The "Back Online" banner stays visible for 2000 ms and is then hidden.
                connectionStatusLayout.postDelayed(() -> hideConnectionLayout(), 2000L);
                isConnectionStatusVisible = false;
            } else {
                connectionStatusLayout.setVisibility(View.GONE);
            }
            
            // DNS may have been found blocked after this callback was registered.
            if (!isDnsBlocked && !isOnline) {
                onDnsCheckPassed();
            }
        }
        isOnline = hasInternet;
    }

    /**
     * Opens the wireless settings page, falling back to general settings
     */
    private void launchWirelessSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            // If wireless settings are not available, open general settings
            try {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Hides the connection status layout
     */
    private void hideConnectionLayout() {
        // Offline again since "Back Online" was shown: the No Connection banner stays.
        if (connectionStatusLayout != null && !isConnectionStatusVisible) {
            connectionStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every setContentView call adds a new banner on top of the new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupConnectionStatusView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupConnectionStatusView();
    }

    /**
     * Sets up the connection status view overlay
     */
    private void setupConnectionStatusView() {
        // Get the root view
        ViewGroup rootView = findViewById(android.R.id.content);
        if (rootView == null) return;

        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the layout params can be set before addView.
        View statusView = inflater.inflate(kim.funtime.app.R.layout.layout_connection_status, rootView, false);

        connectionStatusLayout = statusView.findViewById(kim.funtime.app.R.id.connection_status_layout);
        connectionStatusText = statusView.findViewById(kim.funtime.app.R.id.connection_status_text);

        // Layout Params: Bottom Center
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // android.R.id.content is a FrameLayout, so this gravity takes effect.
        params.gravity = android.view.Gravity.BOTTOM;
        
        // Add margin to not cover the bottom nav
        int marginDp = 60;
        float scale = getResources().getDisplayMetrics().density;
        // For example, 60 dp at density 2.0 gives a 120 px margin.
        params.bottomMargin = (int) (marginDp * scale);
        
        statusView.setLayoutParams(params);
        
        rootView.addView(statusView);
        // Keeps the banner above any views added to the content root earlier.
        statusView.bringToFront();
    }

    /**
     * Called when DNS check passes (no private DNS active)
     * Subclasses can override this to load content
     */
    public void onDnsCheckPassed() {
        // Default implementation - override in subclasses if needed
    }

    /**
     * Override this to disable Internet check and allow loading (only when DNS passes)
     */
    public boolean shouldCheckInternet() {
        return true; // Default: check network state
    }
}
