package com.syvovio.ippservice;

import android.os.IBinder;

import com.syvovio.ippmodel.IIppEvent;
import com.syvovio.ippmodel.IppDevice;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A client's event sink: an in-process binder that is also an IIppEvent, as registerEventHandler
 * takes it; each event is kept (and printed when asked) as "name arg arg ...", a device by its name.
 */
public class IppEvents implements InvocationHandler {
	public final List<String> got = new ArrayList<String>();
	boolean print;

	public IppEvents(boolean print) {
		this.print = print;
	}

	public IBinder binder() {
		return (IBinder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IBinder.class, IIppEvent.class }, this);
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		// equals, hashCode and toString answer for the handler itself, so the proxy can sit in
		// lists and maps.
		if (m.getDeclaringClass() == Object.class)
			return m.invoke(this, args);
		StringBuilder sb = new StringBuilder(m.getName());
		// args is null for a method with no parameters.
		for (int i = 0; args != null && i < args.length; i++)
			sb.append(' ').append(args[i] instanceof IppDevice ? ((IppDevice) args[i]).mName : args[i]);
		got.add(sb.toString());
		if (print)
			System.out.println("event: " + sb);
		// A proxy method that returns int or boolean cannot hand back null, because null would
		// fail unboxing, so those methods get 0 and false.
		return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;
	}
}
