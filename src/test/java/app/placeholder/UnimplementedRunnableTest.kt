/*
 * Expects running UnimplementedRunnable to end in a NullPointerException.
 */
package app.placeholder

import org.junit.Test

class UnimplementedRunnableTest {
    @Test(expected = NullPointerException::class)
    fun runThrowsNullPointerException() {
        UnimplementedRunnable().run()
    }
}
