/*
 * Models help content as a text field plus a list of question-and-answer entries, bound to the
 * JSON keys content and list. Undeclared keys go into a side map and are written back on output.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"content",
	"list"
})

public class HelpData {
	
	@JsonProperty("content") 
	public String content;
	// Starts as an empty list, so input without a list key leaves it empty rather than null.
	// setList can replace it, even with null, and the NON_NULL rule then drops it from output.
	@JsonProperty("list")
	public List<HelpList> list = new ArrayList<HelpList>();
	// This map is public and is also returned live by the any-getter, so direct edits appear in
	// the serialized output.
	@JsonIgnore
	public Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
   @JsonProperty("list")
   public List<HelpList> getList() {
   return list;
   }

   @JsonProperty("list")
   public void setList(List<HelpList> list) {
   this.list = list;
   }
   
   @JsonProperty("content")
   public String getContent() {
       return content;
   }

   @JsonProperty("content")
   public void setContent(String content) {
       this.content = content;
   }
   
   public HelpData withContent(String content) {
       this.content = content;
       return this;
   }
   
   @JsonAnyGetter
   public Map<String, Object> getAdditionalProperties() {
       return this.additionalProperties;
   }

   // Receives each undeclared key; a repeated name overwrites the earlier value.
   @JsonAnySetter
   public void setAdditionalProperty(String name, String value) {
       this.additionalProperties.put(name, value);
   }
  
   public HelpData withAdditionalProperty(String name, String value) {
       this.additionalProperties.put(name, value);
       return this;
   }
	
   // One entry of the list, with its three values mapped from the faq_quest_answer,
   // faq_quest_question and questions_answers keys.
   private class HelpList{
	   
	@JsonProperty("faq_quest_answer")
	public String faq_quest_answer;
	@JsonProperty("faq_quest_question")
	public String faq_quest_question;
	@JsonProperty("questions_answers")
	public String questions_answers;
}
  
}
