package com.renvenia.panda.base.network

import com.renvenia.panda.base.BuildConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The one Retrofit that every ApiServiceModule creates its interfaces from: the token header and
 * the host switch on every request, Moshi reading the @Json-named response classes.
 */
val networkModule = module {
    // Interceptors run in the order added, so the header is set before the host is switched.
    single {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(MoreBaseUrlInterceptor())
            .build()
    }
    // get() resolves the OkHttpClient single above. Retrofit rejects a base URL whose path does
    // not end in "/".
    single {
        Retrofit.Builder()
            .baseUrl(BuildConfig.API_SERVER_URL)
            .client(get())
            .addConverterFactory(
                MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
            )
            .build()
    }
}
