/*
 * Loads network-level data from the remote service and caches it locally before the caller hears
 * back. Each public method enqueues one service call and returns at once. Most response callbacks
 * turn a non-2xx status into an Exception whose message is "HTTP " plus the status code, send it
 * to the error listener, and store nothing. Transport failures are passed through unchanged.
 * Successful bodies go to the database, the two feature-toggle stores, the announcement repository
 * or the shared storage flags, depending on the method, while getNetworks and
 * acceptPrivacyStatement store nothing. The three legal-document fetches patch the cached network
 * record by reading it, updating it and writing it back, whereas getNetworkAggregate rebuilds the
 * network, groups, group types, apps and pronouns wholesale.
 */
package com.vallelix.storage.repository.network;

import android.content.SharedPreferences;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.LegalNoticeResponse;
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse;
import com.vallelix.module.data.model.api.response.NetworkCollectionResponse;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse;
import com.vallelix.module.data.model.api.response.TermsResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.util.SharedStorageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches network data through VallelixService, writes it to the local database, preferences and
 * feature-toggle stores, and only then reports to the caller. Every call is asynchronous, and
 * results arrive through the listener callbacks.
 */
public class NetworkRepositoryImpl implements NetworkRepository {
    /**
     * Remote endpoints; each returns a Retrofit Call that is enqueued rather than executed, so
     * results only ever arrive through the callbacks below.
     */
    private final VallelixService service;
    /**
     * Local database. getNetwork and getNetworkAggregate write the network record here, and the
     * terms, privacy and legal-notice updates read that record back and rewrite it.
     */
    private final IDBHandler dbHandler;
    /**
     * Used only to record the user account id under the GLOBAL_USER_EID key after an aggregate
     * load.
     */
    private final SharedPreferences preferences;
    private final FeatureAnnouncementRepository featureAnnouncementRepository;
    /**
     * getNetwork writes the same feature list to this store and then to featureToggleRepositoryCo,
     * one after the other.
     */
    private final FeatureToggleRepository featureToggleRepository;
    private final FeatureToggleRepositoryCo featureToggleRepositoryCo;
    /**
     * Holds the terms-pending and force-show-terms-accepted flags, which acceptTermsOfService
     * sets.
     */
    private final SharedStorageUtils sharedStorageUtils;

    public NetworkRepositoryImpl(VallelixService service, IDBHandler dbHandler, SharedPreferences preferences,
                                 FeatureAnnouncementRepository featureAnnouncementRepository,
                                 FeatureToggleRepository featureToggleRepository,
                                 FeatureToggleRepositoryCo featureToggleRepositoryCo,
                                 SharedStorageUtils sharedStorageUtils) {
        this.service = service;
        this.dbHandler = dbHandler;
        this.preferences = preferences;
        this.featureAnnouncementRepository = featureAnnouncementRepository;
        this.featureToggleRepository = featureToggleRepository;
        this.featureToggleRepositoryCo = featureToggleRepositoryCo;
        this.sharedStorageUtils = sharedStorageUtils;
    }

    @Override
    public void getNetworkAggregate(final String networkEid, final String userId, final NetworkAggregateListener successListener, final ErrorListener errorListener) {
        // storeNetwork runs before the announcement save and the success listener, so a listener
        // that reads the database sees the freshly loaded network.
        service.getNetworkAggregate(networkEid, userId).enqueue(new Callback<NetworkAggregateResponse>() {
            @Override
            public void onResponse(Call<NetworkAggregateResponse> call, Response<NetworkAggregateResponse> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                NetworkAggregateResponse networkAggregateResponse = response.body();
                storeNetwork(networkEid, networkAggregateResponse);
                featureAnnouncementRepository.saveMostRecentAnnouncement(networkAggregateResponse.getFeatureAnnouncement());

                successListener.onSuccess(networkAggregateResponse);
            }

            @Override
            public void onFailure(Call<NetworkAggregateResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getNetwork(final String networkEid, final NetworkListener successListener, final ErrorListener errorListener) {
        service.getNetwork(networkEid).enqueue(new Callback<NetworkResponse>() {
            @Override
            public void onResponse(Call<NetworkResponse> call, Response<NetworkResponse> response) {
                // There is no isSuccessful check here. Retrofit gives a null body for non-2xx
                // responses, so an HTTP error reaches the success listener as a null
                // NetworkResponse instead of reaching the error listener.
                final NetworkResponse networkResponse = response.body();

                if (networkResponse != null) {
                    // store the network, which the screens read from the database
                    dbHandler.addNetwork(networkResponse);
                }

                // Toggles are saved only when both the body and its feature list are non-null;
                // otherwise both stores keep whatever they already held.
                if (networkResponse != null && networkResponse.getFeatures() != null) {
                    // save toggles to storage
                    featureToggleRepository.saveNetworkToggles(networkResponse.getFeatures());
                    featureToggleRepositoryCo.saveNetworkToggles(networkResponse.getFeatures());
                }

                // Called even when the body is null, and after both toggle stores have been
                // written when there was data.
                successListener.onSuccess(networkResponse);
            }

            @Override
            public void onFailure(Call<NetworkResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getNetworks(final NetworkCollectionListener successListener, final ErrorListener errorListener) {
        service.getNetworks().enqueue(new Callback<NetworkCollectionResponse>() {
            @Override
            public void onResponse(Call<NetworkCollectionResponse> call, Response<NetworkCollectionResponse> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                // The list goes straight to the listener without touching the database, unlike the
                // single-network and aggregate loads.
                successListener.onSuccess(response.body().getNetworks());
            }

            @Override
            public void onFailure(Call<NetworkCollectionResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getCurrentTerms(final String networkEid, final TermsOfServiceListener successListener, final ErrorListener errorListener) {
        service.getCurrentTerms(networkEid).enqueue(new Callback<TermsResponse>() {
            @Override
            public void onResponse(Call<TermsResponse> call, Response<TermsResponse> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                TermsResponse termsResponse = response.body();

                // The cached record is patched before the listener runs. If no network with this
                // eid is cached yet, the terms are only handed to the listener and not stored.
                updateNetworkTerms(termsResponse, networkEid);

                successListener.onSuccess(termsResponse);
            }

            @Override
            public void onFailure(Call<TermsResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getCurrentPrivacyStatement(final String networkEid, final PrivacyStatementListener successListener, final ErrorListener errorListener) {
        service.getCurrentPrivacyStatement(networkEid).enqueue(new Callback<PrivacyStatementResponse>() {
            @Override
            public void onResponse(Call<PrivacyStatementResponse> call, Response<PrivacyStatementResponse> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                PrivacyStatementResponse privacyStatementResponse = response.body();

                // Same order as for terms: the cached network is patched first when it exists,
                // then the listener is told.
                updateNetworkPrivacyStatement(privacyStatementResponse, networkEid);

                successListener.onSuccess(privacyStatementResponse);
            }

            @Override
            public void onFailure(Call<PrivacyStatementResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void getCurrentLegalNotice(final String networkEid, final LegalNoticeListener successListener, final ErrorListener errorListener) {
        service.getCurrentLegalNotice(networkEid).enqueue(new Callback<LegalNoticeResponse>() {
            @Override
            public void onResponse(Call<LegalNoticeResponse> call, Response<LegalNoticeResponse> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                LegalNoticeResponse legalNoticeResponse = response.body();

                // Same order as for terms and privacy: the cached network is patched first when it
                // exists, then the listener is told.
                updateNetworkLegalNotice(legalNoticeResponse, networkEid);

                successListener.onSuccess(legalNoticeResponse);
            }

            @Override
            public void onFailure(Call<LegalNoticeResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void acceptTermsOfService(final String networkEid, final String termsId, final TermsOfServiceListener successListener, final ErrorListener errorListener) {
        service.acceptTermsOfService(networkEid, termsId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                // The success listener runs before the two flags are written, so a listener that
                // reads them synchronously still sees their previous values.
                successListener.onSuccess(null);
                // Reached only on a 2xx response. The terms are marked as no longer pending and
                // the forced terms display as accepted.
                sharedStorageUtils.storeIsTermsPending(false);
                sharedStorageUtils.storeIsForceShowTermsAccepted(true);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void acceptPrivacyStatement(final String networkEid, final String privacyStatementId, final PrivacyStatementListener successListener, final ErrorListener errorListener) {
        service.acceptPrivacyStatement(networkEid, privacyStatementId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    errorListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                // Only the listener is notified. Unlike acceptTermsOfService, no local flag or
                // cached record changes.
                successListener.onSuccess(null);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * Read-modify-write on the cached network: the record returned by withTerms is stored again
     * with addNetwork. For example, if getNetwork had cached network N, a later getCurrentTerms
     * for N stores N's record as returned by withTerms. Without a cached record, nothing is
     * written.
     */
    private void updateNetworkTerms(TermsResponse termsResponse, String networkEid) {
        // update the terms in the network
        NetworkResponse networkResponse = dbHandler.getNetwork(networkEid);

        if (networkResponse != null) {
            networkResponse = networkResponse.withTerms(termsResponse);
            dbHandler.addNetwork(networkResponse);
        }
    }

    /**
     * Same read-modify-write as updateNetworkTerms, using withPrivacyStatement, and a no-op when
     * the network is not cached.
     */
    private void updateNetworkPrivacyStatement(PrivacyStatementResponse privacyStatementResponse, String networkEid) {
        // update the privacy statement in the network
        NetworkResponse networkResponse = dbHandler.getNetwork(networkEid);

        if (networkResponse != null) {
            networkResponse = networkResponse.withPrivacyStatement(privacyStatementResponse);
            dbHandler.addNetwork(networkResponse);
        }
    }

    /**
     * Same read-modify-write as updateNetworkTerms, using withLegalNotice, and a no-op when the
     * network is not cached.
     */
    private void updateNetworkLegalNotice(LegalNoticeResponse legalNoticeResponse, String networkEid) {
        // update the legal notice in the network
        NetworkResponse networkResponse = dbHandler.getNetwork(networkEid);

        if (networkResponse != null) {
            networkResponse = networkResponse.withLegalNotice(legalNoticeResponse);
            dbHandler.addNetwork(networkResponse);
        }
    }

    /**
     * Order matters here. The profile and network are written first, then groups are cleared
     * before addGroups so that groups absent from this aggregate do not linger from an earlier
     * load. Group types, apps and pronouns are replaced per network through networkEid.
     */
    private void storeNetwork(String networkEid, NetworkAggregateResponse networkAggregateResponse) {
        // store network profile
        dbHandler.replaceUser(networkAggregateResponse.getNetworkProfile(), true);

        // store network
        dbHandler.addNetwork(networkAggregateResponse.getNetwork());

        // we're reloading the whole network, therefore also clear the groups
        dbHandler.clearGroups();

        dbHandler.addGroups(networkAggregateResponse.getMyGroups());

        dbHandler.replaceGroupTypes(networkAggregateResponse.getGroupTypes(), networkEid);

        dbHandler.replaceApps(networkAggregateResponse.getApps(), networkEid);

        // replace the pronouns list
        dbHandler.replacePronounsList(networkEid, networkAggregateResponse.getEmbedded().getPronounsList());

        // apply() updates the in-memory preferences at once and writes to disk later, so later
        // reads in the same process see the new id even before it reaches disk.
        preferences.edit().putString("GLOBAL_USER_EID", networkAggregateResponse.getUserAccountId()).apply();
    }
}
