package Quartz;

import Business.Facade;

import Exception.CommunicationFailureDataBaseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Job que faz uma requisição ao site configurado e em seguida faz uma chamada ao banco de dados.
 **/

public class TarefaExemplo implements Job {
	public static String pstart = "https://www.cliente-um.example";
	public static String pressige = "http://www.cliente-dois.example";
	// the system property tarefaexemplo.url points the request elsewhere
	public static String casasabor = System.getProperty("tarefaexemplo.url", "http://cliente-tres.example");
	/**
	 * Each run requests casasabor, reads the whole body, then calls getAcessLevel. The database
	 * call only happens after the body is fully read.
	 */
	public void execute(JobExecutionContext context)throws JobExecutionException {
		try {
			System.out.println("Requisição realizada a :"+casasabor+" ás "+ new Date());
			URL url = new URL(casasabor);
			URLConnection conn = url.openConnection();
			// The reader and its stream are closed even when reading throws.
			try (BufferedReader buffer = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
				String linha;
				// Lê toda a resposta apenas para concluir a requisição
				while((linha=buffer.readLine())!=null){
				}
			}
			System.out.println("Requisição concluida ");
			try {
				Facade f = new Facade();
				f.getAcessLevel();
				System.out.println("Chamada concluida ");
			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			System.out.println(e.toString());
		} catch (IOException e) {
			System.out.println(e.toString());
		}
		
	}
}
