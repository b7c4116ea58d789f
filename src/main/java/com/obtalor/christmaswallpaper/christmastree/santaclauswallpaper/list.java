/*
 * Plain data holder with no methods: five public long fields and twelve public String fields,
 * which start at 0 and null until assigned.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

public class list
{
	public long discharge;
	public String drugs11;
	public String drugs12;
	public String drugs21;
	public String drugs22;
	public String drugs31;
	public String drugs32;
	public String drugs41;
	public String drugs42;
	public String eating;
	public long enormous;
	public String examines;
	public long glossary;
	public String laksh;
	public long luxurious;
	public long nahusha;
	public String superpages;
}
