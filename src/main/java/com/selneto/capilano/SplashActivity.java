/*
 * Shows a splash screen that waits for a network connection, downloads a JSON configuration and
 * opens FirstActivity once guides have loaded. A connectivity receiver registered in onCreate
 * drives the flow: each connected broadcast calls getLinks, whose response fills the shared Cons
 * ad settings and guide list on the main thread, and starts a fresh timed pause through
 * setProgress. A pause that ends uninterrupted checks Cons.listGuides to choose between opening
 * FirstActivity and showing a toast. onDestroy unregisters the receiver, stops the pause thread
 * and cancels pending requests.
 */
package com.selneto.capilano;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private int counter = 0;
    /**
     * Milliseconds slept per step; with 100 steps a full pause lasts about 100 × 50 ms = 5
     * seconds.
     */
    private int waited = 50;
    Thread splashTread;
    RequestQueue requestQueue;
    RelativeLayout splash;
    BroadcastReceiver broadcastReceiver;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        // Leaving the splash ends its pause and drops the fetch, so neither opens FirstActivity.
        if (splashTread != null) {
            splashTread.interrupt();
        }
        if (requestQueue != null) {
            // A predicate that accepts every request cancels all pending fetches, and Volley does
            // not deliver responses for cancelled requests.
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splash = findViewById(R.id.splash);
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                switch (Objects.requireNonNull(intent.getAction())) {
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
                            Toast.makeText(getApplicationContext(), getString(R.string.notconnected), Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // Every connected broadcast starts another fetch and a new pause, which
                            // replaces the one still running; the answer replaces the Cons lists.
                            getLinks(Cons.URL);
                            if (splashTread != null) {
                                splashTread.interrupt();
                            }
                            counter = 0;
                            setProgress();
                        }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current network
        // state at once and starts the first fetch without waiting for a change.
        registerReceiver(broadcastReceiver, intentFilter);
    }



    public void setProgress() {
        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    // Splash screen pause time
                    while (counter < 100) {
                        // Counting continues from the current value, so resetting counter to 0
                        // before setProgress gives a full 100-step pause.
                        counter++;
                        sleep(waited);
                    }
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the thread's interrupt flag; setting it
                    // again lets the isInterrupted check in finally tell a cancelled pause from a
                    // finished one.
                    interrupt();
                } finally {
                    // The guides fetched by getLinks must have arrived within the pause, or only the
                    // toast is shown; guides that arrive later start it again, with nothing to count.
                    if (isInterrupted()) {
                        // Replaced by a newer pause, or the splash was left: this pause opens nothing.
                    } else if (!Cons.listGuides.isEmpty()){
                        Log.d(Cons.TAG, "from splash ");
                        Intent intent = new Intent(getApplicationContext(),
                                FirstActivity.class);
                        startActivity(intent);

                        // Removes the splash from the back stack, so Back from FirstActivity does
                        // not return here.
                        SplashActivity.this.finish();
                    }
                    else{
                        Log.d(Cons.TAG, "Network Problem");
                        // Toasts need a looper thread
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Network Problem", Toast.LENGTH_SHORT).show());

                    }
                }
            }
        };
        splashTread.start();
    }

    public void getLinks(String url) {
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            JSONArray jsonArrayGuides;
            JSONObject jsonObjectFan, jsonObjectUnity;

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Lists are emptied before parsing. If a later key is missing, the exception
                    // stops the parse with the lists only partly refilled; for example, with no
                    // "guides" array listGuides stays empty and the pause ends with the toast.
                    Cons.listFan.clear();
                    Cons.listUnity.clear();
                    Cons.listGuides.clear();
                    Cons.FAN = response.getBoolean("fan");
                    Cons.UNITY = response.getBoolean("unity");
                    if (Cons.FAN) {
                        jsonObjectFan = response.getJSONObject("adsfan");
                        // Order matters to readers of listFan: index 0 banner, 1 interstitial, 2
                        // native. listUnity likewise holds id, banner, interstitial.
                        Cons.listFan.add(jsonObjectFan.getString("fan_banner"));
                        Cons.listFan.add(jsonObjectFan.getString("fan_inters"));
                        Cons.listFan.add(jsonObjectFan.getString("fan_native"));
                    }
                    if (Cons.UNITY) {
                        jsonObjectUnity = response.getJSONObject("adsUnity");
                        Cons.listUnity.add(jsonObjectUnity.getString("unity_id"));
                        Cons.listUnity.add(jsonObjectUnity.getString("unity_banner"));
                        Cons.listUnity.add(jsonObjectUnity.getString("unity_inters"));
                    }


                    Cons.STORE = response.getString("STORE");
                    jsonArrayGuides = response.getJSONArray("guides");



                    // Each element needs "title" and "guide"; if the third lacks one, listGuides
                    // keeps the first two and the code below, including the restart, is skipped.
                    for (int i = 0; i < jsonArrayGuides.length(); i++) {
                        JSONObject obj = jsonArrayGuides.getJSONObject(i);
                        Guides item = new Guides();

                        item.setTitle(obj.getString("title"));
                        item.setGuide(obj.getString("guide"));

                        Cons.listGuides.add(item);
                    }

                    Log.d(Cons.TAG, "Success");
                    // splashTread is set here, because the receiver calls setProgress right after
                    // getLinks and the response arrives later on the main thread. A pause that
                    // already ended is restarted, and isFinishing keeps a splash that is closing
                    // from opening FirstActivity again.
                    if (!splashTread.isAlive() && !isFinishing()) {
                        setProgress();
                    }


                } catch (Exception e) {
                    Log.d(Cons.TAG, "Exception " + e.getMessage());
                }
            }
        }, error -> Log.d(Cons.TAG, "VolleyError " + error.getMessage()));
        jsonObjectRequest.setShouldCache(false);
        // The queue is created once and reused by every later fetch; onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Together with setShouldCache(false), clearing the cache makes each fetch go to the
        // network.
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);



    }


}
