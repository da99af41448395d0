/*
 * Assembles the OkHttpClient from five collaborators: a default-header interceptor, an
 * authentication interceptor, a locale interceptor, a response interceptor and a token
 * authenticator. Each get() resolves all five through their providers and passes them to
 * NetworkModule.provideOkHttpClient, which decides how they are attached to the client. The
 * factory keeps no client itself, so whether callers share one client depends on the providers and
 * module it was built with. A null client raises a NullPointerException.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.interceptor.AuthenticationInterceptor;
import com.vallelix.api.interceptor.DefaultHeaderInterceptor;
import com.vallelix.api.interceptor.LocaleInterceptor;
import com.vallelix.api.interceptor.ResponseInterceptor;
import com.vallelix.api.interceptor.TokenAuthenticator;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  /**
   * All five dependencies are held as providers, so none of them is created until get() runs, and
   * each get() asks every provider again.
   */
  private final javax.inject.Provider<DefaultHeaderInterceptor> headerInterceptorProvider;

  private final javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private final javax.inject.Provider<LocaleInterceptor> localeInterceptorProvider;

  private final javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider;

  private final javax.inject.Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      javax.inject.Provider<DefaultHeaderInterceptor> headerInterceptorProvider,
      javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      javax.inject.Provider<LocaleInterceptor> localeInterceptorProvider,
      javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider,
      javax.inject.Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    this.localeInterceptorProvider = localeInterceptorProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the providers are queried in the order header,
    // authentication, locale, response, authenticator. An exception from any of them ends get()
    // before the module is called.
    return provideOkHttpClient(module, headerInterceptorProvider.get(), authenticationInterceptorProvider.get(), localeInterceptorProvider.get(), responseInterceptorProvider.get(), tokenAuthenticatorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<DefaultHeaderInterceptor> headerInterceptorProvider,
      javax.inject.Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      javax.inject.Provider<LocaleInterceptor> localeInterceptorProvider,
      javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider,
      javax.inject.Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, headerInterceptorProvider, authenticationInterceptorProvider, localeInterceptorProvider, responseInterceptorProvider, tokenAuthenticatorProvider);
  }

  /**
   * Static path for callers that already hold all five values; the parameter order matches the
   * module method.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule module,
      DefaultHeaderInterceptor headerInterceptor,
      AuthenticationInterceptor authenticationInterceptor, LocaleInterceptor localeInterceptor,
      ResponseInterceptor responseInterceptor, TokenAuthenticator tokenAuthenticator) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(headerInterceptor, authenticationInterceptor, localeInterceptor, responseInterceptor, tokenAuthenticator));
  }
}
