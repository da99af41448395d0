package com.vallelix.backend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import okhttp3.tls.HeldCertificate;

/**
 * The stand-in's TLS files, in one folder (target/backend): its certificate for the three hosts with
 * the key (backend.pem), the trust store that the app's JVM trusts (truststore.p12, password
 * "changeit": -Djavax.net.ssl.trustStore) and the hosts file that maps the hosts to the loopback
 * address (-Djdk.net.hosts.file). The build makes them before the tests run (main); the stand-in makes
 * them itself where they are missing.
 */
public final class Tls {
    public static final String PASSWORD = "changeit";

    private Tls() {
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        make(Path.of(args[0]));
    }

    static HeldCertificate certificate(Path dir) throws IOException {
        Path pem = dir.resolve("backend.pem");
        try {
            return Files.exists(pem) ? HeldCertificate.decode(Files.readString(pem)) : make(dir);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static HeldCertificate make(Path dir) throws IOException, GeneralSecurityException {
        HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName(Backend.API).duration(365, TimeUnit.DAYS);
        Stream.of(Backend.API, Backend.AUTH, Backend.EMITTER).forEach(builder::addSubjectAlternativeName);
        HeldCertificate certificate = builder.build();
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("backend.pem"), certificate.certificatePem() + certificate.privateKeyPkcs8Pem());
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("backend", certificate.certificate());
        try (OutputStream out = Files.newOutputStream(dir.resolve("truststore.p12"))) {
            trustStore.store(out, PASSWORD.toCharArray());
        }
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        Files.writeString(dir.resolve("hosts"), Stream.of(Backend.API, Backend.AUTH, Backend.EMITTER, "localhost")
                .map(host -> loopback + " " + host + "\n").collect(Collectors.joining()));
        return certificate;
    }
}
