package com.google.android.gms.internal.ads;

import android.content.res.AssetManager;

import io.flutter.view.FlutterCallbackInformation;

import loader.LoaderState;

import support.PathSettings;

/**
 * Stand-in for a shrunk class in two roles: {@code u().C} is the Flutter loader's state, and the
 * constructor makes a Dart callback to run.
 */
public final class Fm {
    private static final Fm INSTANCE = new Fm(null, null, null, 0);

    public final Object C = new LoaderState(new PathSettings("flutter_assets"));
    public final AssetManager assets;
    public final String bundlePath;
    public final FlutterCallbackInformation callback;

    public Fm(AssetManager assets, String bundlePath, FlutterCallbackInformation callback, int kind) {
        this.assets = assets;
        this.bundlePath = bundlePath;
        this.callback = callback;
    }

    public static Fm u() {
        return INSTANCE;
    }
}
