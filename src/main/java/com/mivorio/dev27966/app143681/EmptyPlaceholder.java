/*
 * Declares an empty package-private final class with no members or behavior.
 */
package com.mivorio.dev27966.app143681;

final class EmptyPlaceholder
{
}
