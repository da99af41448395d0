package com.vallelix.backend;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in (stubs/backend) in a child JVM around the tests that need it; as a
 * {@code @ClassRule} it is up before Robolectric creates the Application. The tests' JVM reaches it
 * through surefire's settings (pom.xml): the hosts file and the trust store in target/backend, the
 * folder the stand-in takes its certificate from. Its log goes to the test output, "[backend] ".
 */
public class BackendRule extends ExternalResource {
    private final String seed;
    private Process process;

    /** With stubs/backend/seed.json. */
    public BackendRule() {
        this("stubs/backend/seed.json");
    }

    /** With the given seed file; null starts it empty. */
    public BackendRule(String seed) {
        this.seed = seed;
    }

    @Override
    protected void before() throws Exception {
        Path dir = Path.of(System.getProperty("javax.net.ssl.trustStore", "target/backend/truststore.p12")).getParent();
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Xmx256m", "-cp", classPath, "com.vallelix.backend.Backend", "--dir", dir.toString());
        if (seed != null) {
            builder.command().add(seed);
        }
        process = builder.redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            System.out.println("[backend] " + line);
            if (line.startsWith(Backend.READY)) {
                Thread log = new Thread(() -> out.lines().forEach(l -> System.out.println("[backend] " + l)));
                log.setDaemon(true);
                log.start();
                return;
            }
        }
        throw new IllegalStateException("The backend stand-in stopped before it was ready: exit " + process.waitFor());
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            if (!process.waitFor(10, TimeUnit.SECONDS)) {
                process.destroyForcibly().waitFor();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
