/*
 * All proxies from gl20 share one id counter and the static quads counter. Ids therefore keep
 * rising across hosts in one run, and a test must reset quads before counting.
 */
package com.brimero.dreamcatchers;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the renderer (there is no GPU here): GL20 and GL10 as java.lang.reflect.Proxy
 * objects that hand out nonzero object ids, report shaders compiled and programs linked, and
 * count the sprite quads that glDrawElements draws. Every other call does nothing and returns
 * 0, false or null. It lets Texture, SpriteBatch and Stage.draw run.
 */
public final class GlStub {

    /** Quads drawn since the last reset: glDrawElements draws six indices per quad. */
    public static final AtomicInteger quads = new AtomicInteger();
    private static final AtomicInteger ids = new AtomicInteger(1);

    private GlStub() {
    }

    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "glCreateShader": case "glCreateProgram": case "glGenTexture": case "glGenBuffer":
                case "glGenFramebuffer": case "glGenRenderbuffer":
                    return ids.getAndIncrement();
                case "glGenTextures": case "glGenBuffers": {
                    IntBuffer buffer = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++)
                        buffer.put(buffer.position() + i, ids.getAndIncrement());
                    return null;
                }
                case "glGetShaderiv": case "glGetProgramiv": {
                    int name = (Integer) args[1];
                    IntBuffer buffer = (IntBuffer) args[2];
                    buffer.put(buffer.position(), name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                }
                case "glGetIntegerv": {
                    IntBuffer buffer = (IntBuffer) args[1];
                    // Writes 4096 for every parameter queried, where real GL answers per
                    // parameter, such as GL_MAX_TEXTURE_SIZE.
                    buffer.put(buffer.position(), 4096);
                    return null;
                }
                case "glDrawElements":
                    quads.addAndGet((Integer) args[1] / 6);
                    return null;
                case "glGetString":
                    return "OpenGL ES 2.0 stand-in";
            }
            return defaultValue(proxy, method.getName(), method.getReturnType(), args);
        });
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 stand-in"
                        : defaultValue(proxy, method.getName(), method.getReturnType(), args));
    }

    private static Object defaultValue(Object proxy, String name, Class<?> type, Object[] args) {
        if (name.equals("equals"))
            return proxy == args[0];
        if (name.equals("hashCode"))
            return System.identityHashCode(proxy);
        if (name.equals("toString"))
            return "GL stand-in";
        if (type == int.class)
            return 0;
        if (type == boolean.class)
            return false;
        if (type == float.class)
            return 0f;
        if (type == long.class)
            return 0L;
        return type == String.class ? "" : null;
    }
}
