/*
 * Gives the host JVM a JCA provider named "AndroidKeyStore", whose key store and RSA key pair
 * generator share one static map from alias to private key entry. A caller first initialises the
 * generator with a KeyGenParameterSpec. Generating a pair then stores it, with a self-signed
 * certificate, under the spec's alias. The caller reads it back through KeyStore.getInstance under
 * the same name. install must run before either lookup, and entries are held only in memory until
 * the JVM ends, so they carry over between tests.
 */
package com.vallelix.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for the device's "AndroidKeyStore" JCA provider, which a host JVM doesn't have: a key
 * store held in memory for the JVM's life, and its RSA key pair generator, which makes the pair
 * under the alias of the KeyGenParameterSpec it is initialised with and stores it with a
 * self-signed certificate. The tests' JVM installs it (HostListener); the app's KeyStoreUtil uses
 * it as on a device.
 */
public final class AndroidKeyStoreProvider extends Provider {
    /**
     * Serves as both the provider's name and the key store type it registers.
     */
    public static final String NAME = "AndroidKeyStore";

    /**
     * Static so every Store instance and every generator see the same entries; a ConcurrentHashMap
     * rejects null keys, so a null alias throws NullPointerException on any lookup.
     */
    private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android key store");
        // The JCA creates these classes by reflection from the names given, which is why they are
        // public and have no-argument constructors.
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** Adds the provider to the JVM once. */
    public static synchronized void install() {
        // The check keeps a second call from adding a duplicate provider; synchronized stops two
        // threads from both passing it.
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    /** The key store: the entries the generator made, by alias. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            // An unknown alias gives null, and the password is ignored.
            return entry == null ? null : entry.getPrivateKey();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.getCertificateChain();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.getCertificate();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is kept, so each call for a stored alias returns the current time.
            return ENTRIES.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Replaces any entry already under the alias; a key that is not a PrivateKey fails the
            // cast with ClassCastException.
            ENTRIES.put(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Encoded keys can't be imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("Only key pairs are kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            // Removing an alias that is absent does nothing.
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the map's live, weakly consistent key set rather than a snapshot.
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry holds a key pair, so being present means being a key entry, and no alias
            // is ever a certificate entry.
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            // A linear scan; when several entries hold equal certificates, which alias comes back
            // depends on the map's iteration order.
            return ENTRIES.entrySet().stream().filter(e -> e.getValue().getCertificate().equals(cert))
                    .map(Map.Entry::getKey).findFirst().orElse(null);
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android key store is not written out");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // nothing to read: the entries live in memory
        }
    }

    /**
     * RSA pairs for the alias of a KeyGenParameterSpec (read by name: the spec may come from
     * another class loader), 2048 bits unless the spec says otherwise.
     */
    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        /**
         * Stays null until initialize is given a spec, and generateKeyPair refuses to run without
         * it.
         */
        private String alias;
        private int keySize = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("The Android key store needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // A spec lacking either method ends in IllegalArgumentException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // A size of 0 or less keeps 2048 (Android's spec reports -1 when none was set),
                // while a spec saying 4096 gives 4096.
                if (size > 0) {
                    keySize = size;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a KeyGenParameterSpec: " + params, e);
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("Not initialised");
            }
            try {
                // Naming the JDK's own provider keeps the lookup from resolving to this provider's
                // RSA entry.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(keySize);
                KeyPair pair = generator.generateKeyPair();
                // With no issuer set the builder self-signs, using the alias as the common name.
                Certificate certificate = new HeldCertificate.Builder().keyPair(pair).commonName(alias).build().certificate();
                // A new pair under an existing alias replaces the old entry.
                ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {certificate}));
                return pair;
            } catch (GeneralSecurityException e) {
                // Checked failures are rethrown unchecked, since generateKeyPair declares none.
                throw new IllegalStateException(e);
            }
        }
    }
}
