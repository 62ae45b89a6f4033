/*
 * Starts the launcher activity named in the manifest under Robolectric, with native graphics on a
 * 360 by 640 dp xhdpi screen, draws its window into a bitmap, writes that as a PNG to
 * target/app-start.png and checks that the picture is not blank.
 */
package com.galvetro.findphone

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android does: the manifest's launcher activity, then saves a screenshot of it
 * to target/app-start.png (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    @Test
    fun launcherActivityStartsAndDrawsItsScreen() {
        // startHost binds the real ClapListenService first, so the launcher screen can reach it
        // when it starts.
        startHost()
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, Intent(launch)).setup().get()
        // Runs 200 ms of main-thread work, such as first frames and delayed posts, before the
        // screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The target directory must already exist, as outputStream does not create it.
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val colours = HashSet<Int>()
        // Samples every eighth pixel each way, so a 720 by 1280 bitmap gives 90 by 160 samples;
        // more than three distinct colours counts as a drawn screen.
        for (y in 0 until bitmap.height step 8) for (x in 0 until bitmap.width step 8) colours.add(bitmap.getPixel(x, y))
        assertTrue("the first screen is drawn", colours.size > 3)
    }
}
