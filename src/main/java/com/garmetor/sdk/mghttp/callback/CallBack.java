/*
 * Defines the callback contract that a request drives, and works out by reflection the concrete
 * type that replaces T, so the response content can be parsed into it. getType walks from the
 * runtime class up the generic superclass chain, recording what each class's type parameters are
 * bound to, until it reaches CallBack itself.
 */
package com.garmetor.sdk.mghttp.callback;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求回调，均在主线程调用：onStart（发出请求时），成功时 onSuccess 后 onCompleted，失败时 onError。
 * T 为返回结构中 content 的类型，T 为 String 时得到的是整个响应体。
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /**
     * 子类声明的 T 的实际类型，无法得知时为 Object
     */
    public Type getType() {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        // Example: given MyCb<X> extends CallBack<List<X>>, the object new MyCb<User>(){} binds X
        // to User through the anonymous class; MyCb's superclass then gives List<X>, which is
        // substituted to List<User>. Without an anonymous subclass the binding is erased and the
        // result is Object.
        Type type = getClass();
        while (type != null) {
            Class<?> raw = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    resolved.put(vars[i], substitute(args[i], resolved));
                }
            }
            if (raw == CallBack.class) {
                Type t = resolved.get(CallBack.class.getTypeParameters()[0]);
                return t == null || t instanceof TypeVariable ? Object.class : t;
            }
            type = raw.getGenericSuperclass();
        }
        return Object.class;
    }

    /**
     * Replaces known type variables and recurses into parameterized arguments; unknown variables
     * and other types come back unchanged.
     */
    private static Type substitute(Type type, Map<TypeVariable<?>, Type> resolved) {
        if (type instanceof TypeVariable) {
            Type t = resolved.get(type);
            return t == null ? type : t;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) {
                args[i] = substitute(args[i], resolved);
            }
            return TypeToken.getParameterized(p.getRawType(), args).getType();
        }
        return type;
    }
}
