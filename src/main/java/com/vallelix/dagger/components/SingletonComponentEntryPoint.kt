/*
 * Exposes singleton-scoped objects from the Hilt graph to code that cannot take constructor
 * injection. Callers get an implementation of this interface through Hilt's EntryPoints accessor
 * and call its methods to fetch instances. Each method returns whatever binding the singleton
 * component holds for that type.
 */
package com.vallelix.dagger.components

import com.google.gson.Gson
import com.vallelix.Environment
import com.vallelix.controller.push.PushRegistrar
import com.vallelix.service.NavigationService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.usecase.CheckIsInternalUrlUseCase
import com.vallelix.util.SharedStorageUtils
import com.squareup.moshi.Moshi

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SingletonComponentEntryPoint {
    fun moshi(): Moshi
    fun gson(): Gson
    fun environment(): Environment
    fun dbHandler(): IDBHandler
    fun navigationService(): NavigationService
    fun okHttpClient(): OkHttpClient
    fun sharedStorageUtils(): SharedStorageUtils
    fun pushRegistrar(): PushRegistrar
    fun dbUpdateTrigger(): DBUpdateTrigger
    fun checkIsInternalUrlUseCase(): CheckIsInternalUrlUseCase
}
