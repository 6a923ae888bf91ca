/*
 * Builds an OkHttpClient from a freshly resolved builder, so separate clients share no connection
 * pool.
 */
package app.di

import okhttp3.OkHttpClient
import org.koin.core.definition.Definition

val OkHttpClientDefinition: Definition<OkHttpClient> = {
    this.get<OkHttpClient.Builder>()
        .build()
}
