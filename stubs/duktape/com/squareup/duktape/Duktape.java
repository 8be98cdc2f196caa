// Stand-in for Square's duktape-android engine, whose native library has no build for this host: the
// members the A/B testing client (com.fenvilio.sdk) calls, handed on to Mozilla Rhino. A script runs in
// one global scope; a bound Java object is a global whose functions call its interface's methods.
package com.squareup.duktape;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public final class Duktape {

  private final ScriptableObject scope;

  private Duktape() {
    Context context = enter();
    try {
      scope = context.initStandardObjects();
    } finally {
      Context.exit();
    }
  }

  public static Duktape create() {
    return new Duktape();
  }

  /** Runs [script]; its value is a String, Double or Boolean, or null for undefined and null. */
  public synchronized Object evaluate(String script) {
    Context context = enter();
    try {
      return toJava(context.evaluateString(scope, script, "?", 1, null));
    } finally {
      Context.exit();
    }
  }

  /** Binds [object] as the global [name]: one function a method of the interface [type]. */
  public synchronized <T> void set(String name, Class<T> type, T object) {
    Context context = enter();
    try {
      Scriptable binding = context.newObject(scope);
      for (Method method : type.getMethods()) {
        method.setAccessible(true);
        BaseFunction function = new BaseFunction() {
          @Override
          public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
            try {
              Object result = method.invoke(object, arguments(method, args));
              return result instanceof Number ? ((Number) result).doubleValue() : result;
            } catch (InvocationTargetException e) {
              throw Context.throwAsScriptRuntimeEx(e.getCause());
            } catch (IllegalAccessException e) {
              throw Context.throwAsScriptRuntimeEx(e);
            }
          }
        };
        ScriptRuntime.setFunctionProtoAndParent(function, scope);
        ScriptableObject.putProperty(binding, method.getName(), function);
      }
      ScriptableObject.putProperty(scope, name, binding);
    } finally {
      Context.exit();
    }
  }

  private static Context enter() {
    Context context = Context.enter();
    context.setLanguageVersion(Context.VERSION_ES6);
    // Interpreted: no classes are generated for the scripts.
    context.setOptimizationLevel(-1);
    return context;
  }

  /** The JavaScript arguments as the method's parameters take them; a trailing array parameter takes the rest. */
  private static Object[] arguments(Method method, Object[] args) {
    Class<?>[] types = method.getParameterTypes();
    Object[] values = new Object[types.length];
    for (int i = 0; i < types.length; i++) {
      if (method.isVarArgs() && i == types.length - 1) {
        Class<?> element = types[i].getComponentType();
        int count = Math.max(0, args.length - i);
        Object rest = java.lang.reflect.Array.newInstance(element, count);
        for (int j = 0; j < count; j++) {
          java.lang.reflect.Array.set(rest, j, convert(element, args[i + j]));
        }
        values[i] = rest;
      } else {
        values[i] = convert(types[i], i < args.length ? args[i] : Undefined.instance);
      }
    }
    return values;
  }

  private static Object convert(Class<?> type, Object value) {
    if (type == int.class || type == Integer.class) return (int) Context.toNumber(value);
    if (type == long.class || type == Long.class) return (long) Context.toNumber(value);
    if (type == double.class || type == Double.class) return Context.toNumber(value);
    if (type == boolean.class || type == Boolean.class) return Context.toBoolean(value);
    if (value == null || value instanceof Undefined) return null;
    return type == String.class ? Context.toString(value) : Context.jsToJava(value, type);
  }

  private static Object toJava(Object value) {
    if (value == null || value instanceof Undefined) return null;
    if (value instanceof CharSequence) return value.toString();
    if (value instanceof Number) return ((Number) value).doubleValue();
    if (value instanceof Boolean) return value;
    return Context.toString(value);
  }
}
