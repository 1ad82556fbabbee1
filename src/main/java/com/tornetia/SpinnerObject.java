/*
 * Pairs a display string with an integer id; toString returns the string, so views that render
 * items through toString show it.
 */
package com.tornetia;

public class SpinnerObject
{
    private String value;
    private int id;

    /**
     * id is left at 0.
     */
    public SpinnerObject(String value)
    {

        this.value = value;
    }

    public SpinnerObject(int id, String value)
    {
        this.id = id;
        this.value = value;
    }

    public int getId()
    {
        return this.id;
    }

    public String getValue()
    {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
