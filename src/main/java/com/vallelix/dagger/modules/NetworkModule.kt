/*
 * Builds the app's networking graph for Dagger. An Environment is read once through
 * EnvironmentRepository from SharedPreferences, and its base URLs feed every Retrofit instance
 * built here. All instances share one OkHttpClient, with its interceptors and token authenticator,
 * and one Gson with custom type adapters. Most service interfaces come from the single Rx-capable
 * Retrofit. AuthService, VallelixService, VallelixServiceCo, FileService and TimelineService build
 * their own Retrofit. Dagger orders construction from the parameter types, so no call order is
 * needed, and the companion function reads the Environment outside the graph.
 */
package com.vallelix.dagger.modules

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vallelix.Environment
import com.vallelix.EnvironmentRepository
import com.vallelix.api.interceptor.AuthenticationInterceptor
import com.vallelix.api.interceptor.DefaultHeaderInterceptor
import com.vallelix.api.interceptor.LocaleInterceptor
import com.vallelix.api.interceptor.ResponseInterceptor
import com.vallelix.api.interceptor.TokenAuthenticator
import com.vallelix.api.typeadapter.ErrorCodeTypeAdapter
import com.vallelix.api.typeadapter.InstantTypeAdapter
import com.vallelix.api.typeadapter.JavaNetURITypeAdapter
import com.vallelix.api.typeadapter.LocalTimeTypeAdapter
import com.vallelix.api.typeadapter.TimeWindowTypeAdapter
import com.vallelix.api.typeadapter.UriTypeAdapter
import com.vallelix.api.typeadapter.ZonedDateTimeTypeAdapter
import com.vallelix.api.typeadapter.moshi.JavaUriAdapter
import com.vallelix.api.typeadapter.moshi.MoshiAdapterFactories
import com.vallelix.api.webservice.ActivationService
import com.vallelix.api.webservice.ActivityControlService
import com.vallelix.api.webservice.AnnouncementsService
import com.vallelix.api.webservice.AppsService
import com.vallelix.api.webservice.AuthService
import com.vallelix.api.webservice.ChatService
import com.vallelix.api.webservice.CustomPageService
import com.vallelix.api.webservice.EventService
import com.vallelix.api.webservice.FeaturedService
import com.vallelix.api.webservice.FileService
import com.vallelix.api.webservice.FilesService
import com.vallelix.api.webservice.GroupService
import com.vallelix.api.webservice.JourneyService
import com.vallelix.api.webservice.MenuService
import com.vallelix.api.webservice.MessageService
import com.vallelix.api.webservice.NewsService
import com.vallelix.api.webservice.PollService
import com.vallelix.api.webservice.PostableTypesService
import com.vallelix.api.webservice.SearchService
import com.vallelix.api.webservice.SettingsService
import com.vallelix.api.webservice.VallelixService
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.api.webservice.TagService
import com.vallelix.api.webservice.TaskService
import com.vallelix.api.webservice.TimelineService
import com.vallelix.api.webservice.TrackingService
import com.vallelix.api.webservice.TranslationService
import com.vallelix.api.webservice.UserService
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.util.BuildConfigWrapper
import com.vallelix.util.FileUtils
import com.vallelix.util.NetworkUtils
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.net.URI
import java.time.Instant
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideEnvironment(environmentRepository: EnvironmentRepository): Environment {
        // Being a singleton, the Environment is fixed for the life of this component, so base URLs
        // stored later in preferences do not reach services that were already built.
        return environmentRepository.provideEnvironment()
    }

    @Provides
    @Singleton
    fun provideEnvironmentRepository(sharedPreferences: SharedPreferences): EnvironmentRepository {
        // A single repository is shared, so the Environment above and any other consumer read the
        // same preferences instance.
        return EnvironmentRepository(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideAuthService(client: OkHttpClient, gson: Gson, environment: Environment): AuthService {
        // This uses authBaseUrl, the only provider here that does. It still shares the main
        // client, so auth calls pass through the same interceptors and TokenAuthenticator as the
        // API calls.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(environment.authBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(AuthService::class.java)
    }

    @Provides
    @Singleton
    fun provideVallelixService(client: OkHttpClient, gson: Gson, environment: Environment): VallelixService {
        // VallelixService and VallelixServiceCo below are built identically on apiBaseUrl. Each
        // gets its own Retrofit object, separate from the shared Rx instance.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(environment.apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(VallelixService::class.java)
    }

    @Provides
    @Singleton
    fun provideVallelixServiceCo(client: OkHttpClient, gson: Gson, environment: Environment): VallelixServiceCo {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(environment.apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(VallelixServiceCo::class.java)
    }

    /**
     * This is the shared Rx-capable Retrofit on the API base URL, and the services below that take
     * a Retrofit use it. Auth, VallelixService and VallelixServiceCo build their own instances
     * without the RxJava3 call adapter, so their interfaces cannot return Rx types.
     */
    @Provides
    @Singleton
    fun provideRetrofitRx(client: OkHttpClient, gson: Gson, environment: Environment): Retrofit {
        // This is the only Retrofit binding in the module, so every provider that takes a Retrofit
        // parameter receives this object. Gson is its only converter, so all request and response
        // bodies go through the Gson configured in provideGson.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(environment.apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideFeaturedService(retrofit: Retrofit): FeaturedService {
        // Retrofit.create returns a proxy implementing the interface. @Singleton means that proxy
        // is created once and reused by every injection site.
        return retrofit.create(FeaturedService::class.java)
    }

    @Provides
    @Singleton
    fun provideMessageService(retrofit: Retrofit): MessageService {
        return retrofit.create(MessageService::class.java)
    }

    @Provides
    @Singleton
    fun provideNewsService(retrofit: Retrofit): NewsService {
        return retrofit.create(NewsService::class.java)
    }

    @Provides
    @Singleton
    fun provideEventService(retrofit: Retrofit): EventService {
        return retrofit.create(EventService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    @Provides
    @Singleton
    fun provideActivationService(retrofit: Retrofit): ActivationService {
        return retrofit.create(ActivationService::class.java)
    }

    @Provides
    @Singleton
    fun provideChatService(retrofit: Retrofit): ChatService {
        return retrofit.create(ChatService::class.java)
    }

    /**
     * writeTimeout and readTimeout are set to 0 to have no limit for file upload and download
     */
    @Provides
    @Singleton
    fun provideFileService(client: OkHttpClient, gson: Gson, environment: Environment): FileService {
        // newBuilder keeps the original client's interceptors, authenticator, connection pool and
        // connect timeout of 45 seconds. Only the read and write limits are removed, so a stalled
        // connect still fails while a long transfer does not.
        return Retrofit.Builder().client(client.newBuilder()
            .writeTimeout(0, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .build())
            .baseUrl(environment.apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(FileService::class.java)
    }

    @Provides
    @Singleton
    fun provideTimelineService(client: OkHttpClient, gson: Gson, environment: Environment): TimelineService {
        // This uses the same client, converter and Rx adapter as provideRetrofitRx, so its calls
        // behave like those of the shared services. It is still a separate Retrofit object.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(environment.apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(TimelineService::class.java)
    }

    @Provides
    @Singleton
    fun providePollService(retrofit: Retrofit): PollService {
        return retrofit.create(PollService::class.java)
    }

    @Provides
    @Singleton
    fun provideTranslationService(retrofit: Retrofit): TranslationService {
        return retrofit.create(TranslationService::class.java)
    }

    @Provides
    @Singleton
    fun provideGroupService(retrofit: Retrofit): GroupService {
        return retrofit.create(GroupService::class.java)
    }

    @Provides
    @Singleton
    fun provideFilesService(retrofit: Retrofit): FilesService {
        return retrofit.create(FilesService::class.java)
    }

    @Provides
    @Singleton
    fun provideSettingsService(retrofit: Retrofit): SettingsService {
        return retrofit.create(SettingsService::class.java)
    }

    @Provides
    @Singleton
    fun provideAnnouncementService(retrofit: Retrofit): AnnouncementsService {
        return retrofit.create(AnnouncementsService::class.java)
    }

    @Provides
    @Singleton
    fun provideTrackingService(retrofit: Retrofit): TrackingService {
        return retrofit.create(TrackingService::class.java)
    }

    @Provides
    @Singleton
    fun provideActivityControlService(retrofit: Retrofit): ActivityControlService {
        return retrofit.create(ActivityControlService::class.java)
    }

    @Provides
    fun provideSearchService(retrofit: Retrofit): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    @Provides
    @Singleton
    fun providePostableTypesService(retrofit: Retrofit): PostableTypesService {
        return retrofit.create(PostableTypesService::class.java)
    }

    @Provides
    @Singleton
    fun provideMenuService(retrofit: Retrofit): MenuService {
        return retrofit.create(MenuService::class.java)
    }

    @Provides
    @Singleton
    fun provideAppsService(retrofit: Retrofit): AppsService {
        return retrofit.create(AppsService::class.java)
    }

    @Provides
    @Singleton
    fun provideTaskService(retrofit: Retrofit): TaskService {
        return retrofit.create(TaskService::class.java)
    }

    @Provides
    @Singleton
    fun provideCustomPageService(retrofit: Retrofit): CustomPageService {
        return retrofit.create(CustomPageService::class.java)
    }

    @Provides
    @Singleton
    fun provideTagService(retrofit: Retrofit): TagService {
        return retrofit.create(TagService::class.java)
    }

    @Provides
    @Singleton
    fun provideJourneyService(retrofit: Retrofit): JourneyService {
        return retrofit.create(JourneyService::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(headerInterceptor: DefaultHeaderInterceptor,
                            authenticationInterceptor: AuthenticationInterceptor,
                            localeInterceptor: LocaleInterceptor,
                            responseInterceptor: ResponseInterceptor,
                            tokenAuthenticator: TokenAuthenticator): OkHttpClient {
        // Application interceptors run in the order added on the way out and in reverse on the way
        // back. Here the header, auth and locale interceptors touch the request in that sequence,
        // and ResponseInterceptor is the innermost, seeing each response first. The authenticator
        // is consulted on a 401 and may return a retried request. Timeouts are 45 seconds to
        // connect and 60 seconds each for reads and writes.
        return OkHttpClient.Builder()
            .connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(headerInterceptor)
            .addInterceptor(authenticationInterceptor)
            .addInterceptor(localeInterceptor)
            .addInterceptor(responseInterceptor)
            .authenticator(tokenAuthenticator)
            .build()
    }

    @Provides
    @Singleton
    fun provideGson(errorCodeTypeAdapter: ErrorCodeTypeAdapter,
                    zonedDateTimeTypeAdapter: ZonedDateTimeTypeAdapter,
                    timeWindowTypeAdapter: TimeWindowTypeAdapter,
                    localTimeTypeAdapter: LocalTimeTypeAdapter,
                    uriTypeAdapter: UriTypeAdapter,
                    javaNetURITypeAdapter: JavaNetURITypeAdapter,
                    instantTypeAdapter: InstantTypeAdapter): Gson {
        // IDENTITY keeps JSON names equal to the Kotlin field names. Complex map key serialization
        // writes maps with non-primitive keys as arrays of key/value pairs instead of calling
        // toString on the keys.
        return GsonBuilder()
            .enableComplexMapKeySerialization()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            .registerTypeAdapter(ApiError.Code::class.java, errorCodeTypeAdapter)
            .registerTypeAdapter(ZonedDateTime::class.java, zonedDateTimeTypeAdapter)
            .registerTypeAdapter(MessageResponse.TimeWindow::class.java, timeWindowTypeAdapter)
            .registerTypeAdapter(LocalTime::class.java, localTimeTypeAdapter)
            .registerTypeAdapter(Uri::class.java, uriTypeAdapter)
            .registerTypeAdapter(URI::class.java, javaNetURITypeAdapter)
            .registerTypeAdapter(Instant::class.java, instantTypeAdapter)
            .create()
    }

    @Provides
    @Singleton
    fun provideMoshi(moshiAdapterFactories: MoshiAdapterFactories): Moshi {
        // Moshi is provided alongside Gson, but none of the Retrofit instances above use it.
        // Adapters added to the builder are consulted in the order added and before Moshi's
        // built-in adapters.
        return Moshi.Builder()
            .add(moshiAdapterFactories.menuItemModelFactory)
            .add(moshiAdapterFactories.urlTypeFactory)
            .add(JavaUriAdapter())
            .build()
    }

    @Provides
    @Singleton
    fun provideNetworkUtils(applicationContext: Context, buildConfigWrapper: BuildConfigWrapper): NetworkUtils {
        // A singleton built from the application context, so holding it for the component's
        // lifetime does not retain an activity.
        return NetworkUtils(applicationContext, buildConfigWrapper)
    }

    @Provides
    @Singleton
    fun provideFileUtils(): FileUtils {
        return FileUtils()
    }

    companion object {

        /**
         * This builds a fresh repository directly from a named preferences file, without the
         * Dagger graph. Its result matches the injected Environment only when the injected
         * SharedPreferences refers to this same file.
         */
        fun getEnvironment(context: Context): Environment {
            val sharedPreferences =
                context.getSharedPreferences("VallelixSharedPreferences", Context.MODE_PRIVATE)
            return EnvironmentRepository(sharedPreferences).provideEnvironment()
        }
    }
}
