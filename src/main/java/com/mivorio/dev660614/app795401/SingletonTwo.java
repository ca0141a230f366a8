/*
 * The private constructor limits creation to Holder, whose single instance is built when Holder
 * first loads.
 */
package com.mivorio.dev660614.app795401;

public final class SingletonTwo
{
	private SingletonTwo()
	{
	}


	private static final class Holder
	{
		public static final SingletonTwo INSTANCE = new SingletonTwo();
	}
}
