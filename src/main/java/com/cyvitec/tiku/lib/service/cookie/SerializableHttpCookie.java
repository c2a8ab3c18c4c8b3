/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. Both cookie fields are
 * transient, so writeObject writes the cookie's parts one by one. readObject reads them back in
 * the same order and builds a new Cookie into decodedCookie. getCookie returns that rebuilt cookie
 * on a deserialized instance and the wrapped original otherwise.
 */
package com.cyvitec.tiku.lib.service.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 由于Okhttp提供的Cookie没有实现Serializable, 所以此处封装为SerializableHttpCookie
 * 方便序列化和反序列化
 *
 */
public class SerializableHttpCookie implements Serializable {

    /**
     * A fixed id keeps the stream's class id from changing when the class is recompiled with
     * unrelated edits.
     */
    private static final long serialVersionUID = 6374381323722046732L;
    /**
     * Cookie is not Serializable, hence transient; no constructor runs on deserialization, so this
     * stays null on a rebuilt instance.
     */
    private transient final Cookie originalCookie;
    private transient Cookie decodedCookie;

    public SerializableHttpCookie(Cookie originalCookie) {
        this.originalCookie = originalCookie;
    }

    /**
     * 反序列化SerializableHttpCookie
     *
     * @param objectInputStream 输入流
     * @throws IOException            异常
     * @throws ClassNotFoundException 异常
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        // Reads in exactly the order writeObject wrote: name, value, expiry, domain, path, then
        // four flags.
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        long expiresAt = objectInputStream.readLong();
        String domain = (String) objectInputStream.readObject();
        String path = (String) objectInputStream.readObject();
        boolean secure = objectInputStream.readBoolean();
        boolean httpOnly = objectInputStream.readBoolean();
        boolean hostOnly = objectInputStream.readBoolean();
        // persistent flag, not used when rebuilding
        objectInputStream.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnly selects hostOnlyDomain, so the rebuilt cookie matches only that exact host, as
        // the original did.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        // secure and httpOnly are set only when the stored flag is true; otherwise the builder's
        // default of off stays.
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        decodedCookie = builder.build();
    }

    /**
     * 序列化SerializableHttpCookie
     *
     * @param objectOutputStream 输出流
     * @throws IOException 异常
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        // This order must match readObject; a new field has to be added at the same position in
        // both methods.
        objectOutputStream.writeObject(originalCookie.name());
        objectOutputStream.writeObject(originalCookie.value());
        objectOutputStream.writeLong(originalCookie.expiresAt());
        objectOutputStream.writeObject(originalCookie.domain());
        objectOutputStream.writeObject(originalCookie.path());
        objectOutputStream.writeBoolean(originalCookie.secure());
        objectOutputStream.writeBoolean(originalCookie.httpOnly());
        objectOutputStream.writeBoolean(originalCookie.hostOnly());
        objectOutputStream.writeBoolean(originalCookie.persistent());
    }

    /**
     * 获取Cookie
     */
    public Cookie getCookie() {
        // Prefers decodedCookie because originalCookie is null after deserialization, while
        // decodedCookie is null on an instance built from a Cookie.
        Cookie bestCookie = originalCookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }
        return bestCookie;
    }
}
