/*
 * Checks how ResultFlowTransformer.asResult turns an API call's outcome into a Result. Code 200
 * maps through the transform into Success. Any other body code becomes an Error carrying that
 * code. An HttpException's JSON body supplies the error code, while a body that is not JSON yields
 * -100. A 403 also clears the stored login token. Before each test, Koin is started with Gson, the
 * store as LoginSourceProvider and an IO scope; it is stopped after.
 */
package com.welveno.android.repository.network

import app.prefs.LoginSourceProvider
import app.prefs.UserDataStore
import com.google.gson.Gson
import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultFlowTransformerTest {
    private val store = UserDataStore(RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        startKoin {
            modules(module {
                single { Gson() }
                single<LoginSourceProvider> { store }
                single { CoroutineScope(Dispatchers.IO) }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun serverCodesReachTheCallerAndA403SignsOut() = runBlocking {
        val transformer = ResultFlowTransformer()
        // Worked example: code 200 with data 5 goes through it * 2, giving Success(10).
        val ok = transformer.asResult({ ApiResponse(200, "ok", 5) }, null, { it * 2 })
        assertEquals(Result.Success(10), ok)
        // Code 1001 is not a success, so the transform is skipped and the error keeps 1001.
        val refused = transformer.asResult({ ApiResponse(1001, "no", 0) }, null, { it })
        assertEquals(1001, (refused as Result.Error).error.code)
        // The type arguments are explicit because the call lambda only throws and gives nothing to
        // infer them from.
        val bodyError = transformer.asResult<Int, Int>({ throw httpError(500, """{"code":1002,"msg":"down"}""") }, null, { it })
        assertEquals(1002, (bodyError as Result.Error).error.code)
        // An HTML body cannot be read as the JSON error shape, so the generic -100 code comes
        // back.
        val pageError = transformer.asResult<Int, Int>({ throw httpError(502, "<html>Bad Gateway</html>") }, null, { it })
        assertEquals(-100, (pageError as Result.Error).error.code)

        // A login is saved first so that the 403 has a token to clear.
        store.saveLogin(LoginResponse(1, "t", "Bearer ", "n", "a"), false)
        val forbidden = transformer.asResult<Int, Int>({ throw httpError(403, "") }, null, { it })
        assertEquals(-100, (forbidden as Result.Error).error.code)
        // The token flow's first value is null once the 403 has signed the user out.
        assertNull(store.token.first())
    }
}
