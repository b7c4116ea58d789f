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
		String[] splitter = config.split(",");
		if (splitter.length > 7)
		{
			if (isNumeric(splitter[0].replace(" ", "")) && isNumeric(splitter[1].replace(" ", "")) && isNumeric(splitter[2].replace(" ", "")) && isNumeric(splitter[3].replace(" ", "")) && isNumeric(splitter[4].replace(" ", "")) && isNumeric(splitter[5].replace(" ", "")))
			{
				science = Long.parseLong(splitter[0].replace(" ", ""));
				coed = Long.parseLong(splitter[1].replace(" ", ""));
				prepare = Long.parseLong(splitter[2].replace(" ", ""));
				devadatta = Long.parseLong(splitter[3].replace(" ", ""));
				sharp = Long.parseLong(splitter[4].replace(" ", ""));
				// sharp is raised to 1 when the parsed value is lower. The fallback paths leave it
				// at 0.
				if (sharp < 1) {sharp = 1;}
				edmund = Long.parseLong(splitter[5].replace(" ", ""));
				// tolerated is lowercased, while algeria keeps its case.
				tolerated = splitter[6].replace(" ", "").toLowerCase();
				algeria = splitter[7].replace(" ", "");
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
