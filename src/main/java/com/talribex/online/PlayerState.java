/*
 * Four player states; ordinal() runs from Stopped as 0 through Paused as 3.
 */
package com.talribex.online;

enum PlayerState
{
   Stopped,
   Preparing,
   Playing,
   Paused;
}
