/*
 * Inflates every generated ViewBinding class in this package with the app theme and collects the
 * classes that throw or come back without a root. The classes are found by listing the package's
 * directory on the test classpath. When no binding class is found there, the test is skipped
 * rather than failed.
 */
package com.zalsaren.sara_android.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalsaren.sara_android.R
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every binding class inflates its layout and bind() finds each view it looks up, with the class
 * it casts to. The manifest's application class is not in the build yet, so a plain one is used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> {
        val pkg = javaClass.`package`!!.name
        // Each classpath root holding the package is listed as a directory, and names ending in
        // Binding.class are loaded; distinct() drops a class found under two roots.
        return javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .flatMap { File(it.toURI()).listFiles()!!.toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") }
            .distinct().map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
    }

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val classes = bindingClasses()
        assumeTrue("the databinding package is not in the build yet", classes.isNotEmpty())
        // Wrapping the application in AppTheme gives the layouts the theme attributes that the
        // app's screens resolve.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        )
        val failures = classes.mapNotNull { cls ->
            try {
                // The static inflate(LayoutInflater) calls bind(), which throws on a missing view
                // or one of the wrong class. Reflection wraps that error in
                // InvocationTargetException, whose target is recorded.
                val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                if ((binding as ViewBinding).root == null) "${cls.simpleName}: no root" else null
            } catch (e: InvocationTargetException) {
                "${cls.simpleName}: ${e.targetException}"
            }
        }
        // Comparing with an empty list prints every failing class in one message.
        assertEquals(emptyList<String>(), failures)
    }
}
