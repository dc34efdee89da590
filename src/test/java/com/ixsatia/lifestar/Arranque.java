/*
 * Boots the app as a device would, then prints the screen. It signs a user in with
 * signInForStandIn and builds the manifest's launcher activity through abrirLanzador. It then
 * drains the main looper so work posted during setup runs, and walks the view tree printing each
 * visible TextView's text. MenuCentralTest reuses abrirLanzador.
 */
package com.ixsatia.lifestar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: signs a user in through the sign-in stand-in, opens the activity that the
 * manifest names as launcher and prints what its screen shows. Run it with
 * mvn -B test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        FirebaseAuth.getInstance().signInForStandIn("usuario1", "Ana");
        Activity activity = abrirLanzador();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Pantalla: " + activity.getClass().getSimpleName());
        imprimir(activity.getWindow().getDecorView());
    }

    /** Opens the activity that the manifest names as MAIN/LAUNCHER, as the launcher does. */
    static Activity abrirLanzador() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no MAIN/LAUNCHER activity, and then the next line throws
        // NullPointerException.
        Intent lanzar = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() creates, starts, resumes and makes the activity visible, so its views are
        // attached and isShown can be true.
        return Robolectric.buildActivity(
                Class.forName(lanzar.getComponent().getClassName()).asSubclass(Activity.class), lanzar).setup().get();
    }

    /**
     * Depth-first, in child order: a visible TextView, Buttons included, is printed and a
     * ViewGroup is descended into; anything else, or a hidden TextView, is skipped.
     */
    private static void imprimir(View vista) {
        if (vista instanceof TextView && vista.isShown()) {
            System.out.println(((TextView) vista).getText());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
