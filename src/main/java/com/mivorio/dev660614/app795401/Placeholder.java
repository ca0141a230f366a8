/*
 * Empty final class with no fields, methods or state.
 */
package com.mivorio.dev660614.app795401;

public final class Placeholder
{
}
