/*
 * Holds a favourite program with its channel name and an int favourite rate; toString joins
 * channel, rate and program name, in that order, for logging.
 */
package com.syvovio.ippmodel;

public class FavouriteProgram
{
    public String mProgramName;

    public String mChannelName;

    public int mFavouriteRate;
    
    @Override
    public String toString() {
      String  str="";
     str+="mChannelName "+mChannelName;
     str+="mFavouriteRate "+mFavouriteRate;
     str+="mProgramName "+mProgramName;
     return str;
      
    }
}
