/*
 * REST resource under /service whose POST handlers take a raw JSON string body, parse it with
 * json-simple, build domain objects from its fields and pass them to a new Facade created per
 * request. Rating and message payloads share the keys comment, user, refectory and date; a type of
 * "message" selects a Message, and anything else a Rating that also carries avaliation. Write
 * handlers answer "OK" on success and "" on a parse or facade failure, while login and
 * getRefectory answer a JSON object that carries an error key when something fails.
 */
package Service;

import Business.Facade;

import Enum.RatingAvaliation;
import Enum.Situation;

import Exception.AvaliationNullException;
import Exception.BigDescreptionException;
import Exception.CommunicationFailureDataBaseException;
import Exception.DateNullException;
import Exception.NameNullException;
import Exception.PasswordNullException;
import Exception.RatingNullException;
import Exception.RefecNullException;
import Exception.RefectoryNotCadastredException;
import Exception.Refectory_DistribuitionCenterNullException;
import Exception.UserNullException;

import Test.Datas;

import basicClass.Message;
import basicClass.Rating;
import basicClass.Refectory;
import basicClass.Refectory_DistribuitionCenter;
import basicClass.User;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

@Path("/service")
public class Service_2 {
	
	/**
	 * Diagnostic endpoint that parses the body only to print it; a parse failure is printed, the
	 * method still reaches the final print, and the response has no body.
	 */
	@POST
	@Path("/test")
	public void test(String json){
		JSONObject jsonObject = new JSONObject();
		JSONParser parser = new JSONParser();
		try {
			System.out.println("O json recebido é "+ json);
			jsonObject = (JSONObject)parser.parse(json);
			System.out.println("O json recebido 2 é "+ jsonObject);
		} catch (ParseException pe) {
			System.out.println("parseException");
		}
		
		System.out.println("Cheguei");
		
		
	}
	
	/**
	 * Stores one rating or one message; the JSON object must hold comment, user, refectory and
	 * date, and user and refectory must be decimal longs for Long.valueOf.
	 */
	@POST
	@Path("/insertRating")
	public String insertRating(String json){
		JSONObject jsonObject = new JSONObject();
		JSONParser parser = new JSONParser();
		System.out.println("o json é "+ json);
		try {
			jsonObject = (JSONObject)parser.parse(json);
			
		} catch (ParseException pe) {
			System.out.println("parseException");
			return "";
		}
		
		// The null check lets a body without type fall through to the rating branch, the same
		// choice insertRatings makes by catching the NullPointerException.
		if(jsonObject.get("type") != null && jsonObject.get("type").toString().equals("message")){
			System.out.println("Foi inserido a mensagem o dado é "+jsonObject.get("type").toString().equals("message"));
			
			String comment = jsonObject.get("comment").toString();
			String user = jsonObject.get("user").toString();
			String refectory = jsonObject.get("refectory").toString();
			String date = jsonObject.get("date").toString();
			

			try {
				Facade f = new Facade();
				
				Message message = new Message();
				message.setText(comment);
				User u = new User();
				u.setUserId(Long.valueOf(user));
				message.setAtendant(u);
				// The payload date becomes the dispatch date, while the stored date is the current
				// timestamp taken at insert time.
				message.setDateDisparated(Datas.criarData(date));
				Refectory ref = new Refectory();
				ref.setRefectoryId(Long.valueOf(refectory));
				message.setRefectory(ref);
				message.setDate(Datas.obterTimestampAtual());
				message.setMessageSituation(Situation.ENABLED);
				f.insertMessage(message);
				return "OK";
			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
			} catch (Refectory_DistribuitionCenterNullException e) {
				e.printStackTrace();
			}
		
		} else {
		
			// The rating branch also needs avaliation, which RatingAvaliation.getRatingByString
			// turns into the enum value.
			String avaliacao = jsonObject.get("avaliation").toString();
			String comment = jsonObject.get("comment").toString();
			String user = jsonObject.get("user").toString();
			String refectory = jsonObject.get("refectory").toString();
			String date = jsonObject.get("date").toString();
			
			System.out.println("o user é " +user);
			System.out.println("o ref é " +refectory);
			
			try {
				
				Facade f = new Facade();
				
				Rating rating = new Rating();
				rating.setDescription(comment);
				rating.setRatingAvaliation(RatingAvaliation.getRatingByString(avaliacao));
				User u = new User();
				u.setUserId(Long.valueOf(user));
				Refectory r = new Refectory();
				r.setRefectoryId(Long.valueOf(refectory));
				rating.setRefectory(r);
				rating.setUser(u);
				
				System.out.println("a data é" +date);
			
				System.out.println("a descrição é NÃO "+rating.getDescription());
				
				rating.setRegisterDate(Datas.criarData(date));
				
				// Validation exceptions from insertRating are each only printed and lead to the
				// empty answer; a database failure is handled by the outer catch.
				try {
						f.insertRating(rating);
						return "OK";
						
				} catch (RatingNullException e) {
					e.printStackTrace();
				} catch (BigDescreptionException e) {
					
					e.printStackTrace();
				} catch (UserNullException e) {
					
					e.printStackTrace();
				} catch (RefecNullException e) {
					
					e.printStackTrace();
				} catch (AvaliationNullException e) {
					
					e.printStackTrace();
				} catch (DateNullException e) {
					
					e.printStackTrace();
				} catch (Refectory_DistribuitionCenterNullException e) {
					
					e.printStackTrace();
				}
				
			} catch (CommunicationFailureDataBaseException e) {
				
				e.printStackTrace();
			}
		}
		// Reached only when a facade call threw, since each success path returns "OK" earlier.
		return "";
		
	}
	
	/**
	 * Bulk version of insertRating: the body must be a JSON array of objects, and each element is
	 * sorted into a message list or a rating list before any database call, so a field that fails
	 * to convert in one element throws before anything is stored.
	 */
	@POST
	@Path("/insertRatings")
	public String insertRatings(String json){
		JSONParser parser = new JSONParser();
		JSONArray jsonArray = new JSONArray();
		System.out.println(json);
		
		try {
			jsonArray = (JSONArray)parser.parse(json);
			
		} catch (ParseException pe) {
			System.out.println("parseException");
			return "";
		}
		
		List<Rating> ratings = new ArrayList<Rating>();
		List<Message> messages = new ArrayList<Message>();
		
		for (int i=0; i<jsonArray.size(); i++){
			
			// An element is a message only when its type is exactly "message"; a missing type
			// makes get return null, and the caught NullPointerException treats it as a rating.
			// For example, [{"type":"message",...},{"avaliation":...}] yields one message and one
			// rating.
			Boolean isMessage = true;
			// A Rating is created for every element but is added to ratings only in the else
			// branch.
			Rating r = new Rating();
			JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
			
			
			try {
				if(!jsonObject2.get("type").toString().equals("message")){
					isMessage  = false;
				}
			} catch (NullPointerException npe){
				isMessage = false;
			}
			
			
			if (isMessage){
				
				Message message = new Message();
				String comment = jsonObject2.get("comment").toString();
				String user = jsonObject2.get("user").toString();
				String refectory = jsonObject2.get("refectory").toString();
				String date = jsonObject2.get("date").toString();
				message.setText(comment);
				User u = new User();
				u.setUserId(Long.valueOf(user));
				message.setAtendant(u);
				message.setDateDisparated(Datas.criarData(date));
				Refectory ref = new Refectory();
				ref.setRefectoryId(Long.valueOf(refectory));
				message.setRefectory(ref);
				message.setDate(Datas.obterTimestampAtual());
				message.setMessageSituation(Situation.ENABLED);
				
				
				messages.add(message);
				
			} else {
				String avaliacao = jsonObject2.get("avaliation").toString();
				String comment = jsonObject2.get("comment").toString();
				String user = jsonObject2.get("user").toString();
				String refectory = jsonObject2.get("refectory").toString();
				String date = jsonObject2.get("date").toString();
				r.setRatingAvaliation(RatingAvaliation.getRatingByString(avaliacao));
				r.setDescription(comment);
				User u = new User();
				u.setUserId(Long.valueOf(user));
				r.setUser(u);
				Refectory ref = new Refectory();
				ref.setRefectoryId(Long.valueOf(refectory));
				r.setRefectory(ref);
				r.setRegisterDate(Datas.criarData(date));
				
				ratings.add(r);
				
			}
			
		}
		
		// Ratings are inserted before messages, so if insertRatings throws, no message from this
		// request is inserted and the answer is the empty string.
		try {
			Facade f = new Facade();
			
			try {
				f.insertRatings(ratings);
				f.insertMessages(messages);
				return "OK";
			} catch (RatingNullException e) {
				
				e.printStackTrace();
			} catch (BigDescreptionException e) {
				
				e.printStackTrace();
			} catch (UserNullException e) {
				
				e.printStackTrace();
			} catch (RefecNullException e) {
				
				e.printStackTrace();
			} catch (AvaliationNullException e) {
				
				e.printStackTrace();
			} catch (DateNullException e) {
				
				e.printStackTrace();
			} catch (Refectory_DistribuitionCenterNullException e) {
				
				e.printStackTrace();
			}
		} catch (CommunicationFailureDataBaseException e) {
			
			e.printStackTrace();
		}
			
		return "";
	}
	
	
	/**
	 * Checks name and password through the facade and answers a JSON object; a parse failure
	 * answers only an error, while a facade exception adds an error key next to the user fields.
	 * Both name and password keys must be present in the body.
	 */
	@Produces("application/json")
	@POST
	@Path("/login")
	public JSONObject login(String json){
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObject2 = new JSONObject();
		JSONParser parser = new JSONParser();
		
		User userReturned = new User();
		
		try {
			
			jsonObject = (JSONObject) parser.parse(json);
		} catch (ParseException pe) {
			System.out.println("parseException");
			jsonObject2.put("error","Os dados informados são inválidos");
			return jsonObject2;
		}
		
		String name = jsonObject.get("name").toString();
		String password = jsonObject.get("password").toString();

		JSONObject returned = new JSONObject();
		try {
			Facade f = new Facade();
			
			try {
				userReturned = f.login(name, password);
			} catch (NameNullException e) {
				returned.put("error","Informe um nome");
				
			} catch (PasswordNullException e) {
				returned.put("error","Informe uma senha");
			} catch (UserNullException e) {
				returned.put("error","Os dados informados são inválidos");
			}
		} catch (CommunicationFailureDataBaseException e) {
			returned.put("error","Falha na comunicação com o bando de dados");
		}
		
		// These keys are added on every path except the parse failure; after a caught exception
		// they come from the User created at the start, not from the facade.
		returned.put("userId",userReturned.getUserId());
		returned.put("name",userReturned.getName());
		
		return returned;
	}
	
	/**
	 * Lists the refectories that are linked to a distribution center; the request body is not
	 * read.
	 */
	@Produces("application/json")
	@POST
	@Path("/getRefectory")
	public JSONObject getRefectory(String json){
		JSONObject jsonObject = new JSONObject();
		
		try {
			Facade f = new Facade();
			List<Refectory> refs = new ArrayList<Refectory>();
			
			try {
				List<Refectory> refsTemporal = f.getRefectory();
				
				
				//Lógica pra testar se o refectory está cadastrado em algum center, caso contrário não é retornado
				for (Refectory ref : refsTemporal){
					try {
						// A refectory with no link record (the facade throws) or whose link has no
						// center is skipped, and the loop keeps checking the rest.
						Refectory_DistribuitionCenter r = f.getRDByRefectory(ref.getRefectoryId());
						if (r.getDc() != null ){
							refs.add(ref);
						}
						
					} catch (Refectory_DistribuitionCenterNullException e) {
					}
				}
				
				// Refectories exist but none passed the filter, so the answer carries the same
				// error as when the facade finds none.
				if(refs.isEmpty()){
					System.out.println("Foi no retorno");
					jsonObject.put("error","RefectoryNotCadastredException");
					return jsonObject;
				}
				
				// On success the answer holds only refs, the filtered list kept in the order the
				// facade returned it.
				jsonObject.put("refs",refs);
			} catch (RefectoryNotCadastredException e) {
				jsonObject.put("error","RefectoryNotCadastredException");
				return jsonObject;
			}
		} catch (CommunicationFailureDataBaseException e) {
			// Each error answer holds only the error key, set to the exception's class name as a
			// string.
			jsonObject.put("error","CommunicationFailureDataBaseException");
			return jsonObject;
		}
		
		return jsonObject;
	}
	
}
