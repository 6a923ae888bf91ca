/*
 * Boots BrowserApplication under Robolectric and walks Koin's registry to resolve every bean
 * definition. Each definition is resolved with parameters matching what its screen passes, and the
 * test fails if a result is null or a view model is not of its declared type. Application startup
 * is expected to have started Koin; it is stopped after the test.
 */
package com.welveno.android.rocketbrowser

import androidx.lifecycle.ViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowserApplicationTest {
    @After
    fun stop() = stopKoin()

    /** The app starts Koin with its modules, and every definition in them resolves. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as BrowserApplication
        val koin = GlobalContext.get()
        // The host property points at the local test server.
        assertEquals("http://localhost:8080/", koin.getProperty<String>("host"))
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // distinct resolves each definition once even if several registry keys lead to it.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Guards against a pass on an empty or partly loaded registry.
        assertTrue(definitions.size > 50)
        for (definition in definitions) {
            // The view models that take arguments get them as the screens that open them pass them.
            val parameters = when (definition.primaryType) {
                ApplicationFilesViewModel::class -> parametersOf(arrayOf("apk"))
                SingleTypeFileViewModel::class, MediaDirectoryViewModel::class -> parametersOf(1)
                MediaFileViewModel::class -> parametersOf(1, "DCIM")
                else -> parametersOf(activity)
            }
            // Definitions not matched above get the activity, for those that need a context or
            // host screen.
            val value = koin.get<Any>(definition.primaryType, definition.qualifier) { parameters }
            // The definition's text is the failure message, naming the one that resolved to null.
            assertNotNull(definition.toString(), value)
            if (ViewModel::class.java.isAssignableFrom(definition.primaryType.java)) {
                assertTrue(definition.primaryType.isInstance(value))
            }
        }
        assertNotNull(app)
    }
}
