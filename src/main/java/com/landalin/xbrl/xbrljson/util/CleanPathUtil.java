package com.landalin.xbrl.xbrljson.util;

public class CleanPathUtil {
    public static String cleanString(String aString)
    {
        if (aString == null)
        {
            return null;
        }
        String pathToUse = aString.replace('\\', '/');

        String cleanString = "";
        for (int i = 0; i < pathToUse.length(); ++i)
        {
            cleanString += cleanChar(pathToUse.charAt(i));
        }
        return cleanString;
    }

    // Maps letters, digits, space, underscore, dash, dot and file separator to themselves;
    // every other character is returned unchanged as well
    private static char cleanChar(char aChar)
    {
        // 'A' - 'Z'
        for (int i = 0x41; i < 0x5B; ++i)
        {
            if (aChar == i)
            {
                return (char) i;
            }
        }
        // 'a' - 'z'
        for (int i = 0x61; i < 0x7B; ++i)
        {
            if (aChar == i)
            {
                return (char) i;
            }
        }
        // '0' - '9'
        for (int i = 0x30; i < 0x3A; ++i)
        {
            if (aChar == i)
            {
                return (char) i;
            }
        }

        switch (aChar)
        {
            case '-':
                return '-';
            case '.':
                return '.';
            case '/':
                return '/';
            case '_':
                return '_';
            case ' ':
                return ' ';
            default:
                // Anything other than legal alpha-numeric
                return aChar;
        }
    }
}
