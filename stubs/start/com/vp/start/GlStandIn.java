/*
 * Stand-in for the device's OpenGL ES, which Robolectric does not provide.
 */
package com.vp.start;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's OpenGL ES 1.1: it draws nothing. glGenTextures hands out fresh ids,
 * glGetError answers GL_NO_ERROR, every other call does nothing and answers zero.
 */
public final class GlStandIn
{
	private GlStandIn()
	{
	}

	public static GL11 create()
	{
		final int[] nextId = { 1 };
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGenTextures") && args[1] instanceof int[])
			{
				int[] ids = (int[]) args[1];
				for (int i = 0; i < (Integer) args[0]; i++)
					ids[(Integer) args[2] + i] = nextId[0]++;
				return null;
			}
			// Nothing is drawn or kept; queries answer false or 0, where a real GL11 reports its
			// state.
			Class<?> type = method.getReturnType();
			if (type == boolean.class)
				return false;
			if (type == int.class)
				return 0;
			return null;
		});
	}
}
