package com.zalrator.manhua;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * For one test, a network that fails in set places: addresses holding cut are refused, and those
 * holding held wait until close; the rest still reach the site stand-in.
 */
final class Net extends ProxySelector implements AutoCloseable {
    private final ProxySelector site = ProxySelector.getDefault();
    private final String cut;
    private final String held;
    private final CountDownLatch release = new CountDownLatch(1);
    private final Proxy closed;

    Net(String cut, String held) throws IOException {
        this.cut = cut;
        this.held = held;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", socket.getLocalPort()));
        }
        setDefault(this);
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (held != null && uri.toString().contains(held)) {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return cut != null && uri.toString().contains(cut) ? List.of(closed) : site.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }

    /** The network is whole again; held requests go on. */
    @Override
    public void close() {
        setDefault(site);
        release.countDown();
    }
}
