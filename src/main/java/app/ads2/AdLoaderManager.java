/*
 * Loads ads through two loader kinds and records each one that finishes loading. The constructor
 * creates one d_2 resolver, which is shared by the c_2 stored in the inherited field a and by both
 * load methods. Methods b and c each build a loader from the request, the ad unit that the
 * resolver maps from request.c(), the inherited d and the listener. They then pass j_2.a a
 * Runnable that starts the load.
 */
package app.ads2;

import android.content.Context;

import oc.f_2;
import oc.g_2;
import oc.i_2;
import oc.j_2;

import pc.b_2;

import yc.e_2;

import zc.c_2;
import zc.d_2;

public class AdLoaderManager extends i_2 {

    private d_2 adUnitResolver;

    public AdLoaderManager(
            oc.d_2 config
    ) {
        super(config);
        // The resolver must exist before c_2 is built, because c_2 takes it as its argument.
        adUnitResolver = new d_2();
        a = new c_2(adUnitResolver);
    }

    @Override
    public void b(Context context, pc.c_2 request, f_2 listener) {
        yc.c_2 loader = new yc.c_2(context, adUnitResolver.b(request.c()), request, d, listener);

        j_2.a(new Runnable() {
            @Override
            public void run() {
                loader.b(new b_2() {
                    @Override
                    public void onAdLoaded() {
                        // Stored only on success, keyed by request.c(), so a later load for the
                        // same key replaces the earlier loader.
                        AdLoaderManager.this.b.put(request.c(), loader);
                    }
                });
            }
        });
    }


    @Override
    public void c(Context context, pc.c_2 request, g_2 listener) {
        e_2 loader = new e_2(context, adUnitResolver.b(request.c()), request, d, listener);

        j_2.a(new Runnable() {
            @Override
            public void run() {
                loader.b(new b_2() {
                    @Override
                    public void onAdLoaded() {
                        AdLoaderManager.this.b.put(request.c(), loader);
                    }
                });
            }
        });
    }



}
