/*
 * Names three decode states; the enum carries no fields or behaviour.
 */
package unnamed;

public enum DecodeStatus
{
	PREVIEW,
	SUCCESS,
	DONE;
}
