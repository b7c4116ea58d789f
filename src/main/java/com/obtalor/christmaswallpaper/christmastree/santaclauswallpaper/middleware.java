package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

/**
 * Config parsed from a comma-separated string, with spaces removed from every field. If there are
 * fewer than eight fields, or any of the first six fields is not a number, all numbers stay 0 and
 * both strings stay empty.
 */
public class middleware
{
	// Parsed from at least eight comma-separated values: six numbers, then two strings
	long science;
	long coed;
	long prepare;
	long devadatta;
	long sharp;
	long edmund;
	String tolerated;
	String algeria;

	public middleware(String config)
	{
		String[] fields = config.split(",");
		if (fields.length > 7)
		{
			if (isNumeric(fields[0].replace(" ", "")) && isNumeric(fields[1].replace(" ", "")) && isNumeric(fields[2].replace(" ", "")) && isNumeric(fields[3].replace(" ", "")) && isNumeric(fields[4].replace(" ", "")) && isNumeric(fields[5].replace(" ", "")))
			{
				science = Long.parseLong(fields[0].replace(" ", ""));
				coed = Long.parseLong(fields[1].replace(" ", ""));
				prepare = Long.parseLong(fields[2].replace(" ", ""));
				devadatta = Long.parseLong(fields[3].replace(" ", ""));
				sharp = Long.parseLong(fields[4].replace(" ", ""));
				// sharp is raised to 1 when the parsed value is lower. The fallback paths leave it
				// at 0.
				if (sharp < 1) {sharp = 1;}
				edmund = Long.parseLong(fields[5].replace(" ", ""));
				// tolerated is lowercased, while algeria keeps its case.
				tolerated = fields[6].replace(" ", "").toLowerCase();
				algeria = fields[7].replace(" ", "");
			}
			else
			{
				science = 0;
				coed = 0;
				prepare = 0;
				devadatta = 0;
				sharp = 0;
				edmund= 0;
				tolerated= "";
				algeria= "";
			}	
		}
		else
		{
			science = 0;
			coed = 0;
			prepare = 0;
			devadatta = 0;
			sharp = 0;
			edmund= 0;
			tolerated= "";
			algeria= "";
		}
	}
	
	public boolean isNumeric(String string)
	{
		try {Long.parseLong(string);}
		catch(NumberFormatException nfe) {return false;}
		return true;
	}
}
