package network

import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the extra-info module (app.api.AppExtraInfoApi). Built once on first use; its
 * base URL is the app's Koin property "host", the same server setting the app's own Retrofit reads.
 */
object ApiServiceFactory {

    /**
     * Lazy, so the property is read on first use, after Koin has started. A missing host fails
     * that first call with IllegalStateException.
     */
    private val retrofit: Retrofit by lazy {
        val host: String = GlobalContext.get().getProperty("host")
            ?: throw IllegalStateException("Koin property \"host\" is not set")
        // Retrofit rejects a base URL that does not end in '/'.
        Retrofit.Builder()
            .baseUrl(host)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @JvmStatic
    fun get(): Retrofit = retrofit
}
