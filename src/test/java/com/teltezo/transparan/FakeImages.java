package com.teltezo.transparan;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Stands in for the image server: Picasso.get() answers each URL with an image made here, one
 * solid colour for each file name, and fails the file names given.
 */
final class FakeImages extends RequestHandler {
    private final List<String> failing;

    private FakeImages(List<String> failing) {
        this.failing = failing;
    }

    static void install(String... failingNames) throws ReflectiveOperationException {
        // Picasso's singleton outlives a test; each test starts with a fresh one of its own.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .addRequestHandler(new FakeImages(Arrays.asList(failingNames))).build());
    }

    static Bitmap imageFor(String name) {
        Bitmap image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF000000 | name.hashCode());
        return image;
    }

    /** Runs the main looper, on which Picasso delivers its results, until done or 10 s pass. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        }
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return true;
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        String name = request.uri.getLastPathSegment();
        if (failing.contains(name)) {
            throw new IOException("unreachable: " + request.uri);
        }
        return new Result(imageFor(name), Picasso.LoadedFrom.NETWORK);
    }
}
