/*
 * Opens whatever activity the manifest names as launcher, signed in as Ana, and checks that it
 * behaves as the menu. Its greeting uses the display name, its test button opens MainActivity, and
 * its sign-out button clears the user and finishes the screen.
 */
package com.ixsatia.lifestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu that the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuCentralTest {

    private Activity menu;

    /**
     * Runs before each test, so every test gets a freshly built menu with the user signed in.
     */
    @Before
    public void arrancar() throws Exception {
        FirebaseAuth.getInstance().signInForStandIn("menu-central", "Ana");
        menu = Arranque.abrirLanzador();
    }

    @Test
    public void saludaAlUsuario() {
        assertEquals("Hola Ana. Desarrolla el test y empieza a trabajar en tu estrella.",
                ((TextView) menu.findViewById(R.id.textViewTextoCabezera)).getText().toString());
    }

    @Test
    public void abreElTest() {
        menu.findViewById(R.id.buttonEnviarTest).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cerrarSesionSaleDelMenu() {
        menu.findViewById(R.id.buttonCerrarSesion).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(menu.isFinishing());
    }
}
