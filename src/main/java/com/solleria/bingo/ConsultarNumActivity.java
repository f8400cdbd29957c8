/*
 * Shows how many numbers have come out so far, lists them, and reads them aloud with
 * text-to-speech. On creation it reads the count and the list of numbers from UtilPantallas and
 * fills a list view with a header row and then one row per number. It also builds the
 * comma-separated text that onInit speaks once the speech engine reports it is ready. The Up
 * button and the drawer both use openDrawer and closeDrawer, which switch the action bar title
 * between the menu label and mTitle. Choosing a new game from the drawer goes through an
 * interstitial ad: the game starts at once when no ad is loaded, or when the shown ad is closed.
 */
package com.solleria.bingo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ConsultarNumActivity extends Activity implements DrawerOpener, TextToSpeech.OnInitListener {
   
	/**
	 * Text that reproducirNumeros speaks. recuperarNumeros sets it either to the no-numbers
	 * message or to every shown number followed by ", ".
	 */
	public String numSalidos;
    
    /*Drawer*/
    
	private ApplierChain mApplierChain;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private String[] mItemTitles;
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	/* FIN Drawer*/

	
	/*Text To speech*/
	TextToSpeech textToSpeech;
	/**/
	
    Handler myHandler;
    public ImageButton btnAtras;
    ListView listaNumeros;
    GridView gridview;
    TextView numMostrados;
    int movimientosTurnoActual;
    private Random rand;
    private int numMovimientos;
    private int numFichas=20;
    private int turno;
    InterstitialAd mInterstitialAd;
    ArrayList<Integer> pulsados;
    private Runnable turnoOrdenador=new Runnable() {
        @Override
        public void run() {                               

   }

};

/**
 * fallo posts this after one second. It shows the pulsados entry at index movimientosTurnoActual,
 * then schedules meCierro two seconds later.
 */
private Runnable muestralaCorrecta = new Runnable() {
    public void run() {
    	gridview.setAdapter(new ImageAdapter(ConsultarNumActivity.this,pulsados.get(movimientosTurnoActual)));
    	myHandler.postDelayed(meCierro, 2000);
        };
};

/**
 * The best score is stored per mode under "record" plus the mode number, for example "record1"
 * when modo is 1. It is overwritten only when numMovimientos is strictly greater, so a tie keeps
 * the stored value and shows no toast. The runnable then opens the main screen and closes this
 * one.
 */
private Runnable meCierro = new Runnable() {
    public void run() {
    	gridview.setAdapter(new ImageAdapter(ConsultarNumActivity.this,-1));
    	SharedPreferences sharedPref = ConsultarNumActivity.this.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
    	String sRecord="record"+String.valueOf(BolsaGlobal.utilPantallas.modo);
    	int record_modo= sharedPref.getInt(sRecord, 0);
    	if (numMovimientos>record_modo)
    	{
    		SharedPreferences.Editor editor = sharedPref.edit();
        	editor.putInt(sRecord, numMovimientos);
        	editor.commit();
        	Toast.makeText(ConsultarNumActivity.this, getString(R.string.record)+": "+String.valueOf(numMovimientos), Toast.LENGTH_SHORT).show();

    	}
    	Intent intent = new Intent(ConsultarNumActivity.this, PrincipalActivity.class);
    	startActivity(intent); 
    	finish();
        };
};

private Runnable desactivaFicha = new Runnable() {
    public void run() {
    	gridview.setAdapter(new ImageAdapter(ConsultarNumActivity.this,-1));
    	};
};



    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_numeros);
        
        //------INICIO AUDIO------// 
        crearTextToSpeech();
    	//-------FIN AUDIO---------//
        
		UtilPantallas.context=getApplicationContext();
    	
        numMostrados =(TextView)findViewById(R.id.numMostrados); 
        listaNumeros =(ListView) findViewById(R.id.SCHEDULE);
        
        // Must run after numMostrados is looked up, because it writes the count into that view.
        recuperarNumeros();
         

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        
        // An ad is shown as soon as it loads, unless this screen already started the new game
        // without it, and closing it starts a new game.
        mInterstitialAd.setAdListener(new AdListener() {
           @Override
           public void onAdLoaded() {
               if (!isFinishing())
                   mInterstitialAd.show();
           }

            @Override
            public void onAdClosed() {
            	startGame();
           }
       });

        myHandler=new Handler();
		mApplierChain = ApplierChain.createFor(this, this);

		mItemTitles = getResources().getStringArray(R.array.items_array);
		
		// modo is used as an index into the drawer titles, so it must be a valid position in
		// items_array. setTitle is overridden, so this call also keeps mTitle for closeDrawer.
		mTitle = mDrawerTitle = mItemTitles[BolsaGlobal.utilPantallas.modo] ;
		setTitle(mTitle);
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.drawer_list_item, mItemTitles));
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		
		btnAtras=(ImageButton)findViewById(R.id.btnAtras);

		// Going back only finishes this activity, which returns to whatever activity lies beneath
		// it.
		btnAtras.setOnClickListener(new View.OnClickListener() {
		                    @Override
		                    public void onClick(View v) {
		                        finish();
		                    }
		                   });
        
    }

	private class DrawerItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}
	}
	private void crearTextToSpeech() {
    	
	        	textToSpeech = new TextToSpeech(this, this);
        
       
        }

     
	
    /**
     * Reads the shown-number count and the number list from UtilPantallas. It fills the counter
     * text and the list view, and builds the text to speak.
     */
    private void recuperarNumeros() {
    	
    	String txtNumero;
    	// A null count means nothing has been shown yet. The counter reads 0 and the list view is
    	// given no adapter.
    	if (UtilPantallas.numMostrados==null){
    		txtNumero = getString(R.string.txtNum).concat(" ").concat("0");
    		numMostrados.setText(txtNumero);
    		numSalidos=getString(R.string.txtSinNum);
    		
        	}else{
    		txtNumero = getString(R.string.txtNum).concat(" ").concat(UtilPantallas.numMostrados.toString());
    		numMostrados.setText(txtNumero);
    		
    		 numSalidos="";
    		 ArrayList listaNum=new ArrayList();
    		 // Copies the first numMostrados entries in order, so listaNumeros must hold at least
    		 // that many entries or get throws.
    		 for (int i = 0; i<UtilPantallas.numMostrados; i++) {
	        	 	 listaNum.add(UtilPantallas.listaNumeros.get(i));
	        	 	// With shown numbers 5 and 12, numSalidos becomes "5, 12, ", ending with a
	        	 	// trailing separator.
	        	 	numSalidos=numSalidos.concat(UtilPantallas.listaNumeros.get(i).toString()).concat(", ");
	        	 }
	         ListView list=(ListView) findViewById(R.id.SCHEDULE);         
	         ArrayList<HashMap<String,String>> mylist = new ArrayList<HashMap<String,String>>();  
	         // The first row is a header holding the numerito string, so the list has one more row
	         // than there are numbers.
	         HashMap<String, String> map = new HashMap<String, String>();  
	         map.put("numerito",  getString(R.string.numerito));
	 		 mylist.add(map); 
	         for (int i = 0; i < listaNum.size(); i++) {  
	        	 HashMap<String, String> map1 = new HashMap<String, String>(); 
	        	 
	        	 map1.put("numerito", String.valueOf(listaNum.get(i)));  
	 			 mylist.add(map1);   
	 			}
	         // Each row map's "numerito" value is bound to the NUMERITO view in the row layout.
	         SimpleAdapter mSchedule = new SimpleAdapter(this, mylist,  
	        	    R.layout.row, new String[] {"numerito"},   
	        	    new int[] {R.id.NUMERITO});  
	         list.setAdapter(mSchedule);
        	}
    }

    public void reproducirNumeros(){
     	speak(numSalidos);	
    	
    }

	@SuppressWarnings("deprecation")
	private void speak(String str) {
		// QUEUE_FLUSH drops anything still queued, so each call replaces any speech in progress.
		textToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null); 
		textToSpeech.setSpeechRate(0);
        textToSpeech.setPitch(0);
	}
    

    
    protected void onStart() {
        super.onStart();
      

    } 

	@Override
	public void onInit(int status) {
		// The non-short-circuit | evaluates both comparisons. Any other status, including success,
		// goes on to speak the numbers.
		final boolean problema = status == TextToSpeech.LANG_MISSING_DATA
				| status == TextToSpeech.LANG_NOT_SUPPORTED;
		
		if (problema) {
			Toast.makeText(this, "ERROR LANG_MISSING_DATA | LANG_NOT_SUPPORTED", Toast.LENGTH_SHORT).show();
		} else {
			reproducirNumeros();
		}
		
		
	}
	
	@Override
	protected void onDestroy() {
		// Stops speech and releases the engine so it does not outlive the activity.
		if (textToSpeech != null) {
			textToSpeech.stop();
			textToSpeech.shutdown();
		}
		super.onDestroy();
	}
    
    /**
     * The bounds are inclusive. For min 1 and max 90, nextInt(90) gives 0 to 89, and adding 1
     * yields 1 to 90.
     */
    public int randInt(int min, int max) {
	    // Generate your desired random number.
		return rand.nextInt((max - min) + 1) + min;
	}
    
     
    /**
     * Shows the move count, then starts the chain: one second later muestralaCorrecta runs, and
     * two seconds after that meCierro runs.
     */
    public void fallo(){
    	Toast.makeText(this, getString(R.string.fallo)+": "+String.valueOf(numMovimientos), Toast.LENGTH_SHORT).show();
    	myHandler.postDelayed(muestralaCorrecta, 1000);

    };
    
    

		@Override
		protected void onResume() {
			super.onResume();
			mApplierChain.enable();
		}

		@Override
		protected void onPause() {
			super.onPause();
			mApplierChain.disable();
		}

		/**
		 * Only the left drawer is handled. For any other gravity, the call does nothing.
		 */
		@Override
		public void openDrawer(int drawerGravity) {
			if (drawerGravity == Gravity.LEFT){
				
				getActionBar().setTitle(getString(R.string.menu));
				invalidateOptionsMenu();
				
				mDrawerLayout.openDrawer(drawerGravity);
				}
		}

		@Override
		public void closeDrawer(int drawerGravity) {
			getActionBar().setTitle(mTitle);
			invalidateOptionsMenu();
			
			mDrawerLayout.closeDrawer(drawerGravity);
		}

		@Override
		public boolean isDrawerOpen(int drawerGravity) {
			return mDrawerLayout.isDrawerVisible(drawerGravity);
		}

		@Override
		public int getRotation() {
			return getWindowManager().getDefaultDisplay().getRotation();
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			return super.onCreateOptionsMenu(menu);
		}



		/* Called whenever we call invalidateOptionsMenu() */
		@Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			mDrawerLayout.isDrawerOpen(mDrawerList);

			return super.onPrepareOptionsMenu(menu);
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				// The Up/Home button toggles the left drawer.
				if (this.isDrawerOpen(Gravity.LEFT))
					this.closeDrawer(Gravity.LEFT);
				else
					this.openDrawer(Gravity.LEFT);

				return true;
			}
			return super.onOptionsItemSelected(item);
		}
		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
		}
		@Override
		public void onCreate(Bundle savedInstanceState,
				PersistableBundle persistentState) {
			
			super.onCreate(savedInstanceState, persistentState);
			
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		}
		/**
		 * Marks the chosen drawer row and shows its title, then runs that row's action. Position 0
		 * returns to the main screen, and position 1 starts a new game through the ad.
		 */
		private void selectItem(int position) {
			// Highlight the selected item, update the title, and close the drawer
			mDrawerList.setItemChecked(position, true);
			setTitle(mItemTitles[position]);
			mDrawerLayout.closeDrawer(mDrawerList);

	        switch (position) {
            case 0: 	   
            	// Clears the shown numbers before leaving, so the main screen starts without them.
            	BolsaGlobal.utilPantallas.borrarNumMostrados();
            	Intent intent = new Intent(this, PrincipalActivity.class);
            	startActivity(intent); 
            	finish();
                break;
            case 1:
            	
                // A new request is made only when no ad is loading or loaded, so repeated taps do
                // not stack requests.
                if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
                
                // If the ad has not finished loading by this point, the game starts now and this
                // screen finishes. A later onAdLoaded then sees isFinishing and does not show the
                // ad.
                showInterstitial();
                
            	break;
            }
			
		}
        /**
         * Sets the mode to 1 and calls inicializa on the shared UtilPantallas before opening
         * NuevaPartidaActivity. This screen is then closed, so Back does not return to it.
         */
        private void startGame() {
        	
        	BolsaGlobal.utilPantallas.modo=1;
			BolsaGlobal.utilPantallas.inicializa();
			Intent intent = new Intent(this, NuevaPartidaActivity.class);
			startActivity(intent);
			finish();
        }

        
        /**
         * When an ad is ready, it is shown and the new game waits for onAdClosed. Otherwise the
         * game starts immediately.
         */
        private void showInterstitial() {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else{
            	startGame();
            }


        }
		/**
		 * Stores the title in mTitle as well as showing it, so closeDrawer can restore it after
		 * the drawer's menu label.
		 */
		@Override
		public void setTitle(CharSequence title) {
			mTitle = title;
			getActionBar().setTitle(mTitle);
		}

}
