/*
 * Validates form input. Each public method inspects a string and returns either the literal
 * "correct" or a user-facing error message, so callers compare the result with "correct". Most
 * checks count character categories or match a regex; domainCheck alone does a name lookup and
 * keeps the result in the inetAddress field. Arguments are dereferenced immediately, so they must
 * be non-null.
 */
package com.IxraRen;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;

public class CValidation {

	public String passwordLength(String password)
	{
        // The range is inclusive: 6 and 32 characters pass, while 5 or 33 fail.
        int iLen=password.length();
        
        if(iLen<6 || iLen>32)
            return "Password length must be within 6 to 32 characters.";
        else
            return "correct";
    }
	
	public String blankField(String value)
	{
		int iLen=value.length();
		
		// Only the empty string fails; "   " has length 3 and is returned as correct.
		if (iLen==0)
			return "Field cannot be blank.";
		else
			return "correct";
	}
	
	public String mobileLength(String value,String strCountryCode)
	{
		int length=0;	
		int iLen=value.length();
		
		
		// An empty code or "+91" requires at least 10 characters, and any other code at least 8.
		// Only length is checked, so "98765" with "+91" fails (5 < 10) while "1234567890123"
		// passes.
		if(!(strCountryCode.equals("")||strCountryCode.equals("+91")))
			length=8;
		else
			length=10;
				
    	if(iLen>=length)
             return "correct";
         else 
        	return "Please provide valid 'Mobile No'.";
	}
	
	public String checkAddress(String value)
	{
		int iLen=value.length();
		// iString counts every character that is not a Java letter, which includes digits and
		// whitespace; '$' and '_' count as letters under isJavaLetter.
		int iDigit=0,iString=0,iSpace=0;
		char[] chararray = value.toCharArray();
		int i=0;
		
		while(i<iLen)
		{			
			if((Character.isDigit(chararray[i])))
			{				
				iDigit=iDigit+1;
			}
			
			if(!(Character.isJavaLetter(chararray[i])))
			{				
				iString=iString+1;
			}
			
			if(Character.isSpace(chararray[i]))
			{
				iSpace=iSpace+1;
			}
			
			i=i+1;
		}
		
		// An empty value is rejected here because 0 digits equals length 0. "12 Main St" passes:
		// it has 2 digits, 4 non-letters and 2 spaces, and none of these equals its length of 10.
		if(iDigit==iLen)
			return "Please provide valid 'Address'.";
		else
		{
			if(iString==iLen)
				return "Please provide valid 'Address'.";
			else if(iSpace==iLen)
				return "Please provide valid 'Address'.";
			else
				return "correct";
		}
	}
	
	public String checkCompany(String value,String strField)
	{
		int iLen=value.length();
		int iSpace=0,iString=0;
		char[] chararray = value.toCharArray();
		int i=0;		
		while(i<iLen)
		{			
			if((Character.isDigit(chararray[i])))
			{				
			}
			
			if(Character.isSpace(chararray[i]))
			{				
				iSpace=iSpace+1;
			}
			
			if(!(Character.isJavaLetter(chararray[i])))
			{				
				iString=iString+1;
			}
			i=i+1;
		}
		// Empty and space-only values get the "Please provide" message; values made only of
		// non-letters, such as "123" or "--", get the "valid" message.
		if(iSpace==iLen)
			return " Please provide "+strField+".";
		else
		{	
			if(iString==iLen)
				return "Please provide valid "+strField+".";
			else
				return "correct";
		}  
	}
	
	public String checkLocation(String value,String strType)
	{
		int iLen=value.length();
		int iDigit=0,iSpace=0,iString=0;
		   char[] chararray = value.toCharArray();
		   int i=0;
		   
		   while(i<iLen)
		   {
			   if((Character.isDigit(chararray[i])))
					iDigit=iDigit+1;
			   
				if(Character.isSpace(chararray[i]))
					iSpace=iSpace+1;
				
				if(!Character.isJavaLetter(chararray[i]))
					iString=iString+1;
				
				i=i+1;
			}
		   
			// Applies the same rejections as checkAddress, labelled with strType; "560001" fails
			// as all digits, and "" fails at the first test.
			if(iDigit==iLen)
				return "Please provide valid "+strType+".";
			else if(iSpace==iLen)
				return "Please provide valid "+strType+".";
			else if(iString==iLen)
				return "Please provide valid "+strType+".";
			else
				return "correct";
	}
	
	public String emailLength(String email)
	{
		int iLen=email.length();
		
		// The range is inclusive, so "a@bc" (4 characters) passes.
		if(iLen>=4 && iLen<=255)
			return "correct";
		else
			return "'Email' length must be within 4 to 255 cahracters.";
	}
	public String pinLength(String pin)
	{
		int iLen=pin.length();
		
		// Only length is tested, so "ABCDEF" passes as six characters and "12345" fails.
		if(iLen==6 || iLen==8 )
			return "correct";
		else
			return "Please provide 'Pincode' in either 6 or 8 digits.";
	}
	
	InetAddress inetAddress;
	public String domainCheck(String email) throws NullPointerException,UnknownHostException,IllegalStateException, ClientProtocolException 
	{
		 int iAtTheRate=email.indexOf("@");
		 int iLen=email.length();
		 		 
		 String strDomain=email.substring((iAtTheRate+1), iLen);
		 
		  try {
			  // InetAddress.getByName blocks while it resolves a host name, and any exception it
			  // throws becomes the domain error message.
			  inetAddress = InetAddress.getByName(strDomain);
			  return "correct";

		  } 			 
		 catch (Exception e) {
			 return "Please provide valid 'Domain Name'.";
		  }
		 catch (OutOfMemoryError e) {
			 return "Please provide valid 'Domain Name'.";
		  }
		
	}
	
	public String emailPattern(String email)
	{
		
		String strEmailID=email.trim();
		String strEmailAddress = "^[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\+\\w\\w\\w\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\+]{0,25})*(\\.[a-zA-Z]{2,})$";
		
		Pattern emailAddress = Pattern.compile(strEmailAddress);
		Matcher match = emailAddress.matcher(strEmailID);		
		
		boolean bDot = false,bFlag=true;
		int iDot=0,iAtTheRate=email.indexOf("@"),iI=0;
		char c= email.charAt(iDot);
		
		
		if(c=='.' || c=='!' || c==',' || c==':' || c=='@' || c=='#' || c=='$' || c=='%' || c=='^' || c=='&' 
		|| c=='*' ||  c=='(' || c==')' || c=='-' || c=='+' || c=='=' || c=='{' || c=='}' || c=='\\' || c=='/' || c=='\'' || c==';' || c=='?' 
		|| c=='>' || c=='<' || c=='|' || c=='`' || c=='~' || c=='\"' || c=='[' || c==']')
			bFlag= false;
		
		// look for two consecutive dots before the '@'
		while(iI<iAtTheRate)
		{			
			// iI stays below the '@' index, so iI+1 is at most that index and stays in range. With
			// no '@' the index is -1 and the scan is skipped.
			if(!(email.charAt(iI)=='.' && email.charAt(iI+1)=='.'))
				iI=iI+1;
			else
			{
				bDot = true;
				break;			
			}
		}
		
			if(!bFlag)
			{
				return "'Email' should start with an alphabet.";
			}
			else if(bDot)
			{
				return "'Email' should not contain two dot consecutively.";
			}
			else if(!match.matches())
			{
				return "Please provide valid 'Email Id'";
			}
			else
				return "correct";
		
	}
	
	public String checkVehRegNo(String fReg)
	{
		String strRegNo = fReg.trim();
		// Accepts 5 to 32 characters from a class of letters, digits, space, '.', '/', '|' and
		// '-'; the nested [-] adds the hyphen by union.
		String strRegNoPattern = "^[A-Z|a-z|0-9| |.|/|[-]]{5,32}$";
		
		Pattern strRegNoFormat = Pattern.compile(strRegNoPattern);
		Matcher match = strRegNoFormat.matcher(strRegNo);	
		int i=0,k=1;
		try {
			while(i<fReg.length())
			{
				// k runs one ahead of i, so each pass compares a character of the untrimmed input
				// with its successor. "MH-12--AB" fails on the repeated hyphen before the regex is
				// consulted.
				if(fReg.charAt(i)=='.' && fReg.charAt(k)=='.')
				{
					return "Please provide valid 'Vehicle Reg. No.'";
				}
				
				if(fReg.charAt(i)=='-' && fReg.charAt(k)=='-')
				{
					return "Please provide valid 'Vehicle Reg. No.'";
				}
				
				if(fReg.charAt(i)=='/' && fReg.charAt(k)=='/')
				{
					return "Please provide valid 'Vehicle Reg. No.'";
				}
				
				if(fReg.charAt(i)==' ' && fReg.charAt(k)==' ')
				{
					return "Please provide valid 'Vehicle Reg. No.'";
				}
				
				i=i+1;
				k=k+1;
			}
		} catch (StringIndexOutOfBoundsException e) {
			// the last character has no successor
		}
		
		
		
		if(!match.matches())
			return "Please provide valid 'Vehicle Reg. No.'";
		else
			return "correct";
	}
	
	public String checkModel(String fModel)
	{
		int iLen= fModel.length(),iDigit=0,iCharacter=0,iSpace=0,i=0;
		int iActual=iLen;
		
		char[] model = fModel.toCharArray();
		
		while(i<iLen)
		{
			if(Character.isDigit(model[i]))
			{
				iDigit=iDigit+1;
			}
			
			if(!Character.isJavaLetter(model[i]))
			{
				iCharacter=iCharacter+1;
			}
			
			if(Character.isSpace(model[i]))
			{
				iSpace=iSpace+1;
			}
			
			i=i+1;
		}
		
		// Applies the same three rejections as checkAddress; "2024" fails as all digits, while
		// "A4" passes.
		if(iDigit==iActual)
			return "Please provide valid 'Model' name.";
		else if(iCharacter==iActual)
			return "Please provide valid 'Model' name.";
		else if(iSpace==iActual)
			return "Please provide valid 'Model' name.";
		else
			return "correct";
	}
	
	public String chckSpclChar(String fValue,String strField)
	{
		int iDigit=0;
		char[] cSpclChar = {'!','@','#','$','%','^','&','*','-','_','(',')','+','=',',','[',']','{','}',':',
							'\'','/','"','.','<','>','?','`','~','|',';','\\'};
		int iLen= fValue.length(),i=0,j=0;
		
		for(i=0;i<iLen;i=i+1)
		{
			for(j=0;j<cSpclChar.length;j=j+1)
			{
				// The list holds no duplicates, so each character adds at most 1 and iDigit counts
				// punctuation characters. The value fails only when every character is in the
				// list: "#@!" fails, "#1" passes, and an empty value fails because 0 equals 0.
				if(fValue.charAt(i)==cSpclChar[j])
				{
					iDigit=iDigit+1;
				}
			}
		}
		
		if(iLen==iDigit)
			return "Please provide valid "+strField+".";
		else
			return "correct";		
		
	}
	
	
public String chckSpclCharDigit(String fValue,String strField)
{
	int iDigit=0;
	// Runs the same test with digits 0-9 added to the list, so "12-3" now fails while "A1" passes.
	char[] cSpclChar = {'!','@','#','$','%','^','&','*','-','_','(',')','+','=',',','[',']','{','}',':',
						'\'','/','"','.','<','>','?','`','~','|',';','\\','0','1','2','3','4','5','6','7','8','9'};
	int iLen= fValue.length(),i=0,j=0;
	
	for(i=0;i<iLen;i=i+1)
	{
		for(j=0;j<cSpclChar.length;j=j+1)
		{
			if(fValue.charAt(i)==cSpclChar[j])
			{
				iDigit=iDigit+1;
			}
		}
	}
	
	if(iLen==iDigit)
		return "Please provide valid "+strField+".";
	else
		return "correct";		
	
}
	
	
	public String URLPattern(String url) 
	{
		
		boolean flag=true;
		int iLength=url.length(),iDot=0,i=0,j=1;
		
		for(i=iDot;i<iLength;i=i+1)
		{
			if(url.charAt(i)=='.' && j<iLength && url.charAt(j)=='.')
			{
				flag=false;
				break;
			}
			
			j=j+1;
		}
		
		if(!flag)
		{
			return "'URL' should not contain two dot consecutively.";
		}
		else
		{
			return "correct";
		}
	}
}
